/*
 * Drives the login, main and user screens through Robolectric against the server that AppTestBase
 * starts, and checks the results on screen, in the server's state and in the session preferences.
 * Each test makes its own user with newUser, so tests share no accounts or sessions. Screens are
 * opened directly or from the Intent the previous one started, and server answers are awaited with
 * waitFor before asserting.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.example.enjoyor.fragment.HealthFragment;
import com.example.enjoyor.fragment.Home_pager2;
import com.example.enjoyor.fragment.Phone_pay;
import com.example.enjoyor.fragment.UserFrement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hospital.Hospital;
import hospital.Json;

/** Log in (UserLogin), wrong password, log out, and MainActivity's four tabs with the 我的 tab's rows. */
public class AccountTest extends AppTestBase {
	/**
	 * Counts the users this class has made; it is static so phone numbers stay distinct across
	 * tests.
	 */
	private static int users;

	/** A new user with no personal data; its phone is its LoginName. */
	static JsonObject newUser(String password) {
		Hospital h = server.state();
		synchronized (h) {
			// The counter, the server's next id and the insert all run under the server state's
			// lock together; the first user gets phone 13300000001.
			String phone = String.format("133%08d", ++users);
			return h.add("users", Json.obj("User_ID", h.nextId("users", "User_ID"), "LoginName", phone, "Password",
					password, "PName", "", "IdCard", "", "PhoneNumber", phone, "Sex", "", "MRN", ""));
		}
	}

	private static SharedPreferences prefs() {
		// The same file storeSession writes; the login test reads the session, ures_id and phone
		// that Login leaves in it.
		return RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	/** Lets the home tab's own calls answer before a tab switch (Home_pager2 needs its activity for them). */
	private static MainActivity openMain() {
		MainActivity main = open(MainActivity.class, null);
		waitFor(() -> answered());
		return main;
	}

	private static Login typeLogin(String phone, String password) {
		Login login = open(Login.class, null);
		((EditText) login.findViewById(R.id.puyin_mun)).setText(phone);
		((EditText) login.findViewById(R.id.putin_psw1)).setText(password);
		// Returns without waiting; callers wait for the server's answer themselves.
		click(login, R.id.login);
		return login;
	}

	@Test
	public void logInStoresTheSessionAndOpensMain() {
		JsonObject user = newUser("secret1");
		String phone = Json.str(user, "LoginName");

		final Login wrong = typeLogin(phone, "secret2");
		waitFor(() -> "您的密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password must neither start a screen nor store a session.
		assertNull(shadowOf(wrong).getNextStartedActivity());
		assertEquals("", prefs().getString("session", ""));

		final Login login = typeLogin(phone, "secret1");
		// peek leaves the Intent in place, so getNextStartedActivity below can still read it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The stored session and User_ID must map back on the server to the very same user object.
		assertSame(user, server.state().sessionUser(Json.obj("session", prefs().getString("session", ""),
				"User_ID", prefs().getString("ures_id", ""))));
		assertEquals(phone, prefs().getString("phone", ""));
	}

	@Test
	public void mainShowsFourTabsAndMyRowsOpenTheirScreens() {
		JsonObject user = newUser("secret1");
		String phone = Json.str(user, "LoginName");
		storeSession(server.state().openSession(user), Json.str(user, "User_ID"), phone);
		MainActivity main = openMain();
		int[] tabs = { R.id.onlien, R.id.health, R.id.centrality, R.id.visit };
		Class<?>[] shown = { HealthFragment.class, Phone_pay.class, UserFrement.class, Home_pager2.class };
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.xianshi) instanceof Home_pager2);
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			waitFor(() -> answered()); // the home tab, shown again last, answers before the next switch as in openMain
			assertTrue(shown[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.xianshi)));
		}

		click(main, R.id.centrality);
		shadowOf(Looper.getMainLooper()).idle();
		// Digits 4 to 7 are hidden, so 13300000001 shows as 133****0001.
		String masked = phone.substring(0, 3) + "****" + phone.substring(7);
		assertEquals(masked, text(main, R.id.phone_num));
		int[] rows = { R.id.geren_text, R.id.mine_code, R.id.mine_new1, R.id.mine_help1, R.id.mine_set1 };
		Class<?>[] opens = { Individual_data.class, Mycode.class, Mine_new.class, Mine_help.class, Mine_set.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			// getNextStartedActivity consumes the Intent, so each row's click is checked against
			// its own.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(opens[i].getName(), intent.getComponent().getClassName());
			if (i == 0) {
				assertEquals(masked, intent.getStringExtra("wokao"));
			}
		}
	}

	@Test
	public void logOutClearsTheSessionAndOpensLogin() {
		JsonObject user = newUser("secret1");
		storeSession(server.state().openSession(user), Json.str(user, "User_ID"), Json.str(user, "LoginName"));
		MainActivity main = openMain();
		click(main, R.id.centrality);
		shadowOf(Looper.getMainLooper()).idle();
		click(main, R.id.back_login);
		// Logging out must clear both the session and the user id.
		assertEquals("", prefs().getString("session", ""));
		assertEquals("", prefs().getString("ures_id", ""));
		Activity login = next(main);
		assertTrue(login instanceof Login);
	}
}
