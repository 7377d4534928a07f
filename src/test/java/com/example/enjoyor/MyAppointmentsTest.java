/*
 * Tests for the lists of a patient's appointments and registrations and for their cancel and pay
 * buttons, reusing BookByDateTest's helpers to create patients, open a date's slot list and book.
 * Autil.orderKind is a shared static: 1 stands for 我的预约 and 2 for 我的挂号, and tests set it before
 * opening Mine_Appointment1 or Appointment_data_activty directly. Lists are read after loaded
 * returns, and rows turns them into row texts. cancel taps the first row's cancel button, answers
 * the confirmation dialog and waits for the reply, so callers may check the list right after.
 */
package com.example.enjoyor;

import static com.example.enjoyor.BookByDateTest.confirm;
import static com.example.enjoyor.BookByDateTest.day;
import static com.example.enjoyor.BookByDateTest.loaded;
import static com.example.enjoyor.BookByDateTest.newPatient;
import static com.example.enjoyor.BookByDateTest.pick;
import static com.example.enjoyor.BookByDateTest.row;
import static com.example.enjoyor.BookByDateTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.enjoyor.util.Autil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import hospital.Hospital;
import hospital.Json;

/** My appointments and registrations (Appointment_data_activty, Mine_Appointment1 and its fragments), cancel, pay. */
public class MyAppointmentsTest extends AppTestBase {
	/**
	 * The seeded past registration as its row reads; it shows in the 我的挂号 not_visit list and in
	 * Mine_Appointment1's visited tab.
	 */
	private static final String VISITED = "心血管内科 王建国 主任医师 2024-05-06 上午 3号 挂号费: 30元";
	/** The seeded patient's past appointment and registrations, from the 我的 tab and in Mine_Appointment1's tabs. */
	@Test
	public void listsMyAppointmentsAndRegistrationsInTheirTabs() {
		logIn();
		MainActivity main = onTab(R.id.centrality);
		click(main, R.id.mine_Appointment1);
		Activity appointments = next(main);
		assertEquals("我的预约", text(appointments, R.id.tiel_text));
		List<String> past = rows(loaded(appointments, R.id.not_visit));
		// The list's text is the failure message, so a miss shows what was listed.
		assertTrue(past.toString(), past.contains("消化内科 普通门诊 普通号 2024-04-20 08:30  2号"));

		click(main, R.id.mine_guahao);
		Activity registrations = next(main);
		assertEquals("我的挂号", text(registrations, R.id.tiel_text));
		ListView list = loaded(registrations, R.id.not_visit);
		assertTrue(rows(list).toString(), rows(list).contains(VISITED));
		// On this screen the visit_ed tab swaps the contents of the same ListView, so list now
		// holds only the other registration.
		click(registrations, R.id.visit_ed);
		assertEquals("[呼吸内科 普通门诊 普通号 2024-05-07 下午 1号 挂号费: 10元]", rows(list).toString());

		Autil.orderKind = 2; // as Pay_ed sets it for 我的挂号
		Activity mine = open(Mine_Appointment1.class, null);
		assertEquals("我的挂号", text(mine, R.id.tiel_text));
		assertTrue(rows(loaded(mine, R.id.not_visit)).contains(VISITED));
		click(mine, R.id.visit_ed);
		// Mine_Appointment1 switches tabs through posted work, so the looper is idled before the
		// visited list is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[" + VISITED + "]", rows(loaded(mine, R.id.visited)).toString());
	}

	/** Taps the first row's 取消预约 and gives the dialog's answer (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
	private static void cancel(ListView list, int answer) {
		// Keeping the current dialog lets the wait detect the one this tap opens rather than one
		// left from earlier.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Button button = (Button) row(list, 0).findViewById(R.id.go_pay);
		assertEquals("取消预约", button.getText().toString());
		button.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		// The wait lasts until answered() reports the exchange handled.
		waitFor(() -> answered());
	}

	/** Books a morning clinic slot of 消化内科 on the day-th date; returns the Accomplish_num it leads to. */
	private static Activity book(int day) {
		// day("103", day) opens that date's slot list, and picking the 08:00 row leads to Tianxie,
		// where confirm books it.
		Tianxie t = (Tianxie) pick(loaded(day("103", day), R.id.list_time), "08:00");
		confirm(t);
		return next(t);
	}

	@Test
	public void cancellingAnAppointmentRemovesItAndFreesItsSlot() {
		newPatient("褚八");
		Activity done = book(3);
		// wodeyue on the Accomplish_num screen opens the appointment list.
		click(done, R.id.wodeyue);
		ListView list = loaded(next(done), R.id.not_visit);
		assertTrue(rows(list).toString(), rows(list).get(0).startsWith("消化内科 普通门诊"));
		cancel(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
		// After the cancel the 08:00 slot on the third date is offered again.
		assertTrue(rows(loaded(day("103", 3), R.id.list_time)).get(0).contains("08:00"));

		// A second booking, on another date, is cancelled from Mine_Appointment1's fragment
		// instead.
		book(4);
		Autil.orderKind = 1; // as Pay_ed sets it for 我的预约
		Activity mine = open(Mine_Appointment1.class, null);
		ListView fragmentList = loaded(mine, R.id.not_visit);
		assertEquals(1, fragmentList.getAdapter().getCount());
		cancel(fragmentList, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, fragmentList.getAdapter().getCount());
		// orderKind is set again before the next screen that reads it.
		Autil.orderKind = 1;
		Activity none = open(Appointment_data_activty.class, null);
		// With nothing left to list, the empty icon shows.
		waitFor(() -> none.findViewById(R.id.icon_null_pay).getVisibility() == View.VISIBLE);
	}

	/** Also after a registration paid earlier (Pay_success.as_strig), coming back to 我的预约 lists only the appointment. */
	@Test
	public void decliningTheCancelKeepsTheAppointment() {
		String id = newPatient("卫十");
		book(5);
		Autil.orderKind = 1;
		Pay_success.as_strig = 1;
		ActivityController<Appointment_data_activty> controller = Robolectric.buildActivity(Appointment_data_activty.class).setup();
		ListView list = loaded(controller.get(), R.id.not_visit);
		// Declining must keep both the row and the server's single appointment.
		cancel(list, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, server.state().findAll("appointments", "User_ID", id).size());
		// The reload through the controller must still list exactly one row.
		controller.pause().stop().restart().resume();
		waitFor(() -> answered());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void anUnpaidRegistrationIsPaidFromMyRegistrationsAndListedOnceAfterwards() {
		String id = newPatient("陈九");
		Hospital h = server.state();
		// newOrder creates an unpaid order for 12; pointing the registration's PayOrderCode at it
		// makes the row show a pay button.
		String code = Json.str(h.newOrder(id, "挂号费", "12"), "PayOrderCode");
		h.add("registrations", Json.obj("Seq", h.nextId("registrations", "Seq"), "HisOrderNo", "GH" + code, "User_ID", id,
				"DName", "普通门诊", "DeptName", "普外科", "Levels", "普通号", "AMPM", "AM", "Date", Hospital.now("yyyy-MM-dd"),
				"Regno", "4", "Fee", "12", "PayOrderCode", code, "CreateTime", Hospital.now("yyyy-MM-dd'T'HH:mm:ss")));
		Autil.orderKind = 2; // as 我的 tab's 我的挂号 sets it
		ActivityController<Appointment_data_activty> controller = Robolectric.buildActivity(Appointment_data_activty.class).setup();
		Activity mine = controller.get();
		ListView list = loaded(mine, R.id.not_visit);
		Button pay = (Button) row(list, 0).findViewById(R.id.go_pay);
		assertEquals(View.VISIBLE, pay.getVisibility());
		pay.performClick();
		Intent intent = shadowOf(mine).peekNextStartedActivity();
		assertEquals("12", intent.getStringExtra("wokao"));
		assertEquals(code, intent.getStringExtra("wokao2"));
		// class "1" here, unlike "2" for inpatient payments.
		assertEquals("1", intent.getStringExtra("class"));

		// Marking the order paid on the server is what the later reload sees.
		h.order(code).addProperty("IsPay", "1"); // the app's Alipay stand-in pays nothing
		PayTest.alipay((Pay_success) next(mine));
		// The reload sets a new adapter, so the wait is for the instance to change.
		ListAdapter before = list.getAdapter();
		controller.pause().stop().restart().resume(); // back from the result screen
		waitFor(() -> list.getAdapter() != before);
		assertEquals(1, list.getAdapter().getCount());
		// Once paid, the registration is listed a single time and without the 立即缴费 label.
		assertFalse(rows(list).toString(), rows(list).get(0).contains("立即缴费"));
	}
}
