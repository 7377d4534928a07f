/*
 * Books clinic slots through the app's screens against the server, checking what each screen shows
 * and what the server accepts or refuses. Static helpers create a logged-in patient, wait for
 * lists the server fills, read rows as their visible texts and tap a row to open the screen it
 * starts. Each test makes its own patient, so earlier bookings don't block later ones. Dates are
 * computed in the GMT+8 zone that AppTestBase sets before each test.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import hospital.Hospital;
import hospital.Json;

/** Booking by date: Register_classify → Selestion_department → Time_selesttion → Data_time → Tianxie → Accomplish_num. */
public class BookByDateTest extends AppTestBase {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1 there.
	 */
	static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	// ---- helpers shared by the booking tests ----

	/** A new patient with name and ID number filled in, logged in as Login does; returns the User_ID. */
	static String newPatient(String name) {
		Hospital h = server.state();
		String id = h.nextId("users", "User_ID");
		// The phone is 137 followed by the id padded to eight digits, so id 42 gives 13700000042;
		// the password is pw plus the id.
		String phone = String.format("137%08d", Long.parseLong(id));
		h.add("users", Json.obj("User_ID", id, "LoginName", phone, "Password", "pw" + id, "PName", name, "IdCard",
				"110101199003071234", "PhoneNumber", phone, "Sex", "1", "MRN", ""));
		// The new session replaces any stored one, so the app acts as this patient from here on.
		storeSession(h.openSession(h.userById(id)), id, phone);
		return id;
	}

	/** The list once the server's answer has filled it. */
	static ListView loaded(Activity a, int id) {
		final ListView list = (ListView) a.findViewById(id);
		// The wait ends as soon as any adapter is set, whatever its row count.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// Only a TextView's own visibility is checked, so a visible text inside a hidden layout is
		// still collected; texts come depth-first, parent before children.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	static View row(ListView list, int position) {
		// A fresh row from the adapter, with no recycled view, independent of what the list has
		// laid out.
		return list.getAdapter().getView(position, null, list);
	}

	/** Each row's texts, joined. */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(String.join(" ", texts(row(list, i))));
		}
		return out;
	}

	/** Taps the first row showing text and opens the screen it starts. */
	static Activity pick(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches one whole text exactly, not part of one.
			if (texts(row(list, i)).contains(text)) {
				// Passes the built row and uses the position as id, then opens what the tap
				// started from the list's own activity.
				list.performItemClick(row(list, i), i, i);
				return next((Activity) list.getContext());
			}
		}
		// The failure lists every row's texts to show what was offered.
		throw new AssertionError(text + " not in " + rows(list));
	}

	/** Clicks Tianxie's button (once the profile is there) and waits for the server's answer. */
	static void confirm(Tianxie t) {
		// A filled id_care shows the profile answer has arrived; the button is clicked only then.
		waitFor(() -> text(t, R.id.id_care).length() > 0);
		click(t, R.id.now_yuyue);
		// The latest dialog closing marks the booking's answer as handled.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Time_selesttion of a department (as the department list opens it) → the Data_time of its day-th date. */
	static Activity day(String deptid, int day) {
		Time_selesttion days = open(Time_selesttion.class, new Intent().putExtra("deptid", deptid));
		ListView list = (ListView) days.findViewById(R.id.list_time);
		list.performItemClick(row(list, day), day, day);
		return next(days);
	}

	// ---- tests ----

	@Test
	public void booksAClinicSlotByDateAndFindsItInMyAppointments() {
		newPatient("周一鸣");
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.wode);
		Activity classify = next(main);
		click(classify, R.id.icon_common_view);
		Activity days = pick(loaded(next(classify), R.id.selection), "心血管内科");
		ListView dates = (ListView) days.findViewById(R.id.list_time);
		assertEquals(7, dates.getAdapter().getCount());
		// The first text of a date row is its MM-dd date, which pick then matches exactly.
		String date = texts(row(dates, 0)).get(0);
		Activity slots = pick(dates, date);
		Tianxie confirm = (Tianxie) pick(loaded(slots, R.id.list_time), "08:00");
		assertEquals("心血管内科", text(confirm, R.id.keshi_name));
		assertTrue(text(confirm, R.id.riqi_data).startsWith(date + " 星期"));
		assertEquals("08:00", text(confirm, R.id.time_data));

		confirm(confirm);
		Activity done = next(confirm);
		assertEquals(Accomplish_num.class, done.getClass());
		click(done, R.id.wodeyue);
		Activity mine = next(done);
		assertEquals("我的预约", text(mine, R.id.tiel_text));
		List<String> booked = rows(loaded(mine, R.id.not_visit));
		assertEquals(1, booked.size());
		// The first date is tomorrow, so the year is tomorrow's; on the year's last day the
		// booking falls in the next year.
		String year = new SimpleDateFormat("yyyy").format(System.currentTimeMillis() + 86400000L);
		assertTrue(booked.get(0), booked.get(0).contains("心血管内科") && booked.get(0).contains(year + "-" + date + " 08:00")
				&& booked.get(0).contains("取消预约"));
	}

	@Test
	public void aTakenSlotIsNoLongerOfferedNorBookedAndASecondBookingThatDayIsRefused() {
		newPatient("钱二");
		Activity slots = day("102", 2);
		Tianxie mine = (Tianxie) pick(loaded(slots, R.id.list_time), "08:00");
		// Opened from the same list before either booking, so it still offers 08:00 after the
		// first patient takes it.
		Tianxie stale = (Tianxie) pick((ListView) slots.findViewById(R.id.list_time), "08:00");
		confirm(mine);
		assertEquals(Accomplish_num.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

		newPatient("孙三");
		List<String> left = rows(loaded(day("102", 2), R.id.list_time));
		assertFalse(left.toString(), left.toString().contains("08:00"));
		// Taken slots drop out of the list, so 08:30 moves to the first row.
		assertTrue(left.toString(), left.get(0).contains("08:30"));
		confirm(stale);
		assertNull("a taken slot was booked", shadowOf(stale).getNextStartedActivity());

		Tianxie again = (Tianxie) pick(loaded(day("102", 2), R.id.list_time), "08:30");
		confirm(again);
		assertEquals(Accomplish_num.class, next(again).getClass());
		// A second booking on the same day by the same patient: the server refuses it and no
		// result screen opens.
		Tianxie second = (Tianxie) pick(loaded(day("102", 2), R.id.list_time), "09:00");
		confirm(second);
		assertNull(shadowOf(second).getNextStartedActivity());
		assertEquals("您当天已经有预约,请选择其他日期", ShadowToast.getTextOfLatestToast());
	}

	/** Only Back leaves the booking's result screen, and for the main screen once however long it is held. */
	@Test
	public void onlyBackLeavesTheResultScreenOnce() {
		Activity done = open(Accomplish_num.class, null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		done.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(shadowOf(done).getNextStartedActivity());
		done.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// A repeat of the held Back key, half a second later with repeat count 1, must not start
		// MainActivity again; the read below consumes the first start, so a second would show.
		done.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, back.getEventTime() + 500, 1));
		assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(done).getNextStartedActivity());
	}

	/** Failed requests of the slot list and of the booking's profile close their dialogs. */
	@Test
	public void failedRequestsCloseTheirDialogs() {
		newPatient("冯十");
		ListView slots = loaded(day("101", 4), R.id.list_time);
		// The slot list is loaded while still online; only the requests after this point fail.
		offline();
		slots.performItemClick(row(slots, 0), 0, 0);
		// Opens the Tianxie the tap started; its profile request then fails.
		next((Activity) slots.getContext());
		waitFor(() -> answered());
		assertFalse("Tianxie", ShadowDialog.getLatestDialog().isShowing());
		// A new Data_time, whose slot request fails too.
		day("101", 4);
		waitFor(() -> answered());
		assertFalse("Data_time", ShadowDialog.getLatestDialog().isShowing());
	}

	/** A patient with no personal data is sent to Man_data on 确认, and after saving is back on the booking, which goes through. */
	@Test
	public void aNewPatientFillsInPersonalDataOnTheWayAndBooks() {
		ProfileTest.newPatient();
		ListView slots = loaded(day("101", 4), R.id.list_time);
		slots.performItemClick(row(slots, 0), 0, 0);
		// Built through a controller so the test can play the booking screen's lifecycle by hand
		// while Man_data is on top.
		ActivityController<Tianxie> booking = Robolectric
				.buildActivity(Tianxie.class, shadowOf((Activity) slots.getContext()).getNextStartedActivity()).setup();
		Tianxie t = booking.get();
		waitFor(() -> answered());
		click(t, R.id.now_yuyue);
		// Pausing and stopping match the booking screen going behind Man_data.
		booking.pause().stop();
		Man_data man = (Man_data) next(t);
		ProfileTest.fillIn(man, "吴九", "11010519491231002X", "13700002222");
		waitFor(() -> man.isFinishing());
		assertFalse(t.isFinishing());

		// Restart, start and resume replay the return to the booking screen; confirm then waits
		// for the profile, which must now hold the saved name.
		booking.restart().start().resume();
		confirm(t);
		assertEquals("吴九", text(t, R.id.huanzhe_name));
		assertEquals(Accomplish_num.class, next(t).getClass());
	}

	@Test
	public void eachDateShowsAndSendsItsOwnWeekday() {
		logIn();
		Calendar c = Calendar.getInstance();
		Time_selesttion days = open(Time_selesttion.class, new Intent().putExtra("deptid", "104"));
		Activity other = open(Time_selestion.class, null);
		for (int i = 0; i < 7; i++) {
			// Row i is the date i+1 days ahead: if today is Saturday, row 0 is Sunday with no
			// slots and row 1 is Monday with 3.
			c.setTimeInMillis(System.currentTimeMillis() + (i + 1) * 86400000L);
			String weekday = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
			ListView list = (ListView) days.findViewById(R.id.list_time);
			assertEquals(new SimpleDateFormat("MM-dd").format(c.getTime()) + " " + weekday,
					String.join(" ", texts(row(list, i))));
			// Time_selestion shows the weekday as the second text of each row.
			assertEquals(weekday, texts(row((ListView) other.findViewById(R.id.list_time), i)).get(1));
			// 神经内科's clinic: mornings on Monday, Wednesday and Friday (3 numbers), afternoons on Tuesday and Thursday (2).
			int day = c.get(Calendar.DAY_OF_WEEK);
			int expected = day == Calendar.MONDAY || day == Calendar.WEDNESDAY || day == Calendar.FRIDAY ? 3
					: day == Calendar.TUESDAY || day == Calendar.THURSDAY ? 2 : 0;
			list.performItemClick(row(list, i), i, i);
			// The weekday is the failure message, naming the date whose count is wrong.
			assertEquals(weekday, expected, loaded(next(days), R.id.list_time).getAdapter().getCount());
		}
	}
}
