/*
 * Exercises the profile screens against the test server. newPatient adds a user whose personal
 * fields are blank and stores a session for that user, so a test starts from an empty profile.
 * fillIn types name, ID and phone into Man_data, taps the man_nv choice and saves. Tests then wait
 * for the reply with settle and check either the next screen or the user JsonObject that
 * newPatient returned, whose fields show what the server saved. Empty and partial server data are
 * covered by queuing replies with serverAnswers.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hospital.Hospital;
import hospital.Json;

/** Personal data (Individual_data, Man_data), messages, help and FAQ page, about, and my medical-record code. */
public class ProfileTest extends AppTestBase {
	/**
	 * Counter that gives each new patient its own phone number. With "134%08d" the first one is
	 * 13400000001.
	 */
	private static int users;

	/** A new patient with no personal data, logged in as Login would store it. */
	static JsonObject newPatient() {
		Hospital h = server.state();
		JsonObject user;
		// nextId and add run together under the state's lock, so no other code holding the same
		// lock can take the same User_ID in between.
		synchronized (h) {
			String phone = String.format("134%08d", ++users);
			user = h.add("users", Json.obj("User_ID", h.nextId("users", "User_ID"), "LoginName", phone, "Password",
					"secret1", "PName", "", "IdCard", "", "PhoneNumber", phone, "Sex", "", "MRN", ""));
		}
		// The session is stored as Login would store it, keyed by the user's ID and login name.
		storeSession(h.openSession(user), Json.str(user, "User_ID"), Json.str(user, "LoginName"));
		return user;
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static void fillIn(Man_data man, String name, String idCard, String phone) {
		type(man, R.id.name_t, name);
		type(man, R.id.id_num, idCard);
		type(man, R.id.iphone_num, phone);
		// man_nv is the sex choice that later shows up on the server as Sex "0".
		click(man, R.id.man_nv);
		click(man, R.id.baocun);
	}

	private static void settle() {
		// Waits until the pending request has been answered, so the checks after it see the
		// reply's effect.
		waitFor(() -> answered());
	}

	@Test
	public void personalDataIsEditedAndShownOnTheNextVisit() {
		JsonObject user = newPatient();
		MainActivity main = onTab(R.id.centrality);
		click(main, R.id.geren_text);
		Individual_data data = (Individual_data) next(main);
		settle();
		assertEquals("", text(data, R.id.name));
		click(data, R.id.indivdiual_text);
		final Man_data man = (Man_data) next(data);

		// This ID differs from the valid one only in its last, check, character. Man_data refuses
		// it with a toast before saving, so no screen starts and PName stays empty.
		fillIn(man, "李娜", "110105194912310021", "13700001111");
		assertEquals("身份证号码输入有误", ShadowToast.getTextOfLatestToast());
		settle();
		assertNull(shadowOf(man).getNextStartedActivity());
		assertEquals("", Json.str(user, "PName"));

		type(man, R.id.id_num, "11010519491231002X");
		click(man, R.id.baocun);
		// With a valid ID the save reaches the server, and once it is answered Man_data starts
		// MainActivity.
		waitFor(() -> shadowOf(man).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(man).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", Json.str(user, "Sex"));

		// A fresh Individual_data loads the saved values from the server, so the test polls until
		// the name has arrived.
		final Individual_data again = open(Individual_data.class, null);
		waitFor(() -> text(again, R.id.name).equals("李娜"));
		assertEquals("11010519491231002X", text(again, R.id.id_card));
		assertEquals("13700001111", text(again, R.id.phone_num));
	}

	@Test
	public void personalDataIsNotSavedOnAnExpiredSession() {
		// "stale" is not a session the server opened, so the save fails: a toast, no next screen,
		// and the progress dialog closed.
		storeSession("stale", "1", "13800138000");
		Man_data man = open(Man_data.class, null);
		fillIn(man, "王芳", "11010519491231002X", "13700001111");
		settle();
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(man).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void myCodeAppearsOncePersonalDataIsFilledIn() {
		JsonObject user = newPatient();
		final Mycode before = open(Mycode.class, null);
		// With no personal data, Mycode toasts a request to fill it in and shows neither a code
		// nor the QR picture.
		waitFor(() -> "请填写个人信息后生成病例号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(before, R.id.code_text));
		assertNull(((ImageView) before.findViewById(R.id.erwei)).getDrawable());

		final Man_data man = open(Man_data.class, null);
		// The login name is used as the phone, so the saved profile keeps the account's phone.
		fillIn(man, "王芳", "11010519491231002X", Json.str(user, "LoginName"));
		waitFor(() -> shadowOf(man).peekNextStartedActivity() != null);

		final Mycode after = open(Mycode.class, null);
		waitFor(() -> text(after, R.id.code_text).length() > 0);
		// After the save the server holds an MRN for the user. Mycode shows it and sets both the
		// tiaoxing and erwei pictures.
		assertEquals(Json.str(user, "MRN"), text(after, R.id.code_text));
		assertNotNull(((ImageView) after.findViewById(R.id.tiaoxing)).getDrawable());
		assertNotNull(((ImageView) after.findViewById(R.id.erwei)).getDrawable());

		// An empty canned reply leaves the code text blank.
		serverAnswers("{}");
		Mycode none = open(Mycode.class, null);
		settle();
		assertEquals("", text(none, R.id.code_text));
	}

	@Test
	public void messagesNewestFirstOrTheEmptyPicture() {
		JsonObject user = newPatient();
		// Two messages for this user, with the later one added second. Row 0 must still show the
		// newer one.
		server.state().add("messages", Json.obj("User_ID", Json.str(user, "User_ID"), "NotificationType", "预约成功",
				"CreateTime", "2024-05-06 09:12:30"));
		server.state().add("messages", Json.obj("User_ID", Json.str(user, "User_ID"), "NotificationType", "缴费成功",
				"CreateTime", "2024-05-07 10:00:00"));
		final Mine_new mine = open(Mine_new.class, null);
		final ListView list = (ListView) mine.findViewById(R.id.mine_new_list);
		waitFor(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertEquals("缴费成功", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
		assertEquals("2024-05-07 10:00:00", ((TextView) row.findViewById(R.id.time_new)).getText().toString());
		assertEquals(View.GONE, mine.findViewById(R.id.null_icon).getVisibility());

		// The second new patient has no messages, so no adapter is set and the empty picture is
		// visible.
		newPatient();
		Mine_new empty = open(Mine_new.class, null);
		settle();
		assertNull(((ListView) empty.findViewById(R.id.mine_new_list)).getAdapter());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.null_icon).getVisibility());
	}

	@Test
	public void helpListOpensTheFaqPage() {
		logIn();
		Mine_help help = open(Mine_help.class, null);
		final ListView list = (ListView) help.findViewById(R.id.help_list);
		waitFor(() -> list.getAdapter() != null);
		// The list has one row per server FAQ entry whose UsedFor is 患者.
		assertEquals(server.state().findAll("faq", "UsedFor", "患者").size(), list.getAdapter().getCount());
		assertEquals(View.GONE, help.findViewById(R.id.null_icon).getVisibility());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("忘记密码怎么办？", ((TextView) row.findViewById(R.id.biaoti)).getText().toString());

		// Tapping row 2 opens Help_xiangqing, which loads the FAQ view URL ending in that entry's
		// FAQID, here 3.
		list.performItemClick(row, 2, 2);
		Help_xiangqing faq = (Help_xiangqing) next(help);
		WebView web = (WebView) faq.findViewById(R.id.web_name);
		assertEquals(server.url() + "Admin/FAQView/ViewFAQ_ByFAQID/3", shadowOf(web).getLastLoadedUrl());
		click(faq, R.id.back_view);
		assertTrue(faq.isFinishing());

		// In this canned list the first entry has no Title and the third has no FAQID. Only the
		// second has both, so it is the one row, and tapping it passes its FAQID "2" as the
		// "wokao" extra.
		serverAnswers("{\"result\":[{\"FAQID\":\"1\"},{\"Title\":\"B\",\"FAQID\":\"2\"},{\"Title\":\"C\"}]}");
		Mine_help some = open(Mine_help.class, null);
		ListView rows = (ListView) some.findViewById(R.id.help_list);
		settle();
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		assertEquals("2", shadowOf(some).getNextStartedActivity().getStringExtra("wokao"));
		// An empty reply leaves the list empty and shows null_icon.
		serverAnswers("{}");
		Mine_help none = open(Mine_help.class, null);
		settle();
		assertEquals(View.VISIBLE, none.findViewById(R.id.null_icon).getVisibility());
	}

	@Test
	public void aboutPageFromSettings() {
		Mine_set set = open(Mine_set.class, null);
		// The about item opens Adout, which loads aboutus.html from the server's base URL.
		click(set, R.id.view_about1);
		Adout about = (Adout) next(set);
		WebView web = (WebView) about.findViewById(R.id.web_name);
		assertEquals(server.url() + "aboutus.html", shadowOf(web).getLastLoadedUrl());
	}
}
