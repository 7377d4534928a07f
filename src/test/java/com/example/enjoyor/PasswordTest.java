/*
 * Tests for the forgot-password and change-password flows, each ending with a log-in that uses the
 * new password and must open MainActivity. type fills a field, waitStarted blocks until a screen
 * has started another, and logInWith combines them to return the started class name. The server's
 * user record is read directly to confirm a rejected change left the password as it was.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.example.enjoyor.util.Code;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hospital.Json;

/** Forgot password (Forget_pass → Xiugai) and change password (Revise_psw), each followed by a log-in. */
public class PasswordTest extends AppTestBase {
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void waitStarted(final Activity a) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
	}

	/** Logs in on a Login screen and returns the screen it opened. */
	private static String logInWith(Login login, String phone, String password) {
		type(login, R.id.puyin_mun, phone);
		type(login, R.id.putin_psw1, password);
		click(login, R.id.login);
		waitStarted(login);
		// get consumes the queued intent and returns the started class name.
		return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
		// newUser creates an account with password "first1"; its LoginName serves as the phone.
		final String phone = Json.str(AccountTest.newUser("first1"), "LoginName");
		Login login = open(Login.class, null);
		click(login, R.id.forget_but);
		Forget_pass forget = (Forget_pass) next(login);
		type(forget, R.id.forget_mun, phone);
		// The value Code currently holds is typed back, so the check against it passes and the SMS
		// request goes out.
		type(forget, R.id.tux_text_f, Code.getInstance().getCode());
		click(forget, R.id.forget_get);
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

		// server.smsCode returns the code the server issued for that phone.
		type(forget, R.id.forget_code, server.smsCode(phone));
		click(forget, R.id.forget_tijiao);
		waitStarted(forget);
		Xiugai xiugai = (Xiugai) next(forget);
		type(xiugai, R.id.forget_psw, "second2");
		// A mismatched confirmation must be refused with a toast before the matching one is
		// accepted.
		type(xiugai, R.id.forget_psw2, "second3");
		click(xiugai, R.id.forget_tijiao);
		assertEquals("两次密码输入有误", ShadowToast.getTextOfLatestToast());
		type(xiugai, R.id.forget_psw2, "second2");
		click(xiugai, R.id.forget_tijiao);
		waitStarted(xiugai);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		assertEquals(MainActivity.class.getName(), logInWith((Login) next(xiugai), phone, "second2"));
	}

	@Test
	public void changePasswordNeedsTheOldOne() {
		JsonObject user = AccountTest.newUser("first1");
		String phone = Json.str(user, "LoginName");
		// Opening a session directly logs the user in without passing through Login.
		storeSession(server.state().openSession(user), Json.str(user, "User_ID"), phone);
		Individual_data data = open(Individual_data.class, null);
		click(data, R.id.revise_psw_text);
		Revise_psw revise = (Revise_psw) next(data);
		type(revise, R.id.new_pws, "second2");
		type(revise, R.id.new_pws2, "second2");
		click(revise, R.id.baocun1);
		assertEquals("密码输入有误请检查输入", ShadowToast.getTextOfLatestToast());
		// Resetting toasts keeps the first rejection from satisfying the second check.
		ShadowToast.reset();
		type(revise, R.id.old_pws, "first1");
		// With the old password given but empty new ones, the same local check must refuse.
		type(revise, R.id.new_pws, "");
		type(revise, R.id.new_pws2, "");
		click(revise, R.id.baocun1);
		assertEquals("密码输入有误请检查输入", ShadowToast.getTextOfLatestToast());

		type(revise, R.id.old_pws, "wrong1");
		type(revise, R.id.new_pws, "second2");
		type(revise, R.id.new_pws2, "second2");
		click(revise, R.id.baocun1);
		waitFor(() -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong old password fails on the server and leaves the stored password "first1".
		assertEquals("first1", Json.str(user, "Password"));

		// The new fields still hold "second2" from before, so only the old password changes.
		type(revise, R.id.old_pws, "first1");
		click(revise, R.id.baocun1);
		waitStarted(revise);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), logInWith((Login) next(revise), phone, "second2"));
	}
}
