/*
 * Robolectric tests that drive the doctor-booking screens against the test server, reusing the
 * patient, list-picking, row-reading and confirmation helpers of BookByDateTest. The first test
 * books a morning slot, then comes back along the same path to check that the slot has left the
 * list and that a second booking in that department on the same day is refused with a toast. The
 * other tests set MainActivity.Time_chuo to fixed instants before Doctor_details opens. They check
 * that each of the seven columns labels its own date and weekday and shows 李敏's weekly counts,
 * that a booking follows the list shown after a pause and resume, and that failed replies close
 * the loading dialogs.
 */
package com.example.enjoyor;

import static com.example.enjoyor.BookByDateTest.WEEK;
import static com.example.enjoyor.BookByDateTest.confirm;
import static com.example.enjoyor.BookByDateTest.loaded;
import static com.example.enjoyor.BookByDateTest.newPatient;
import static com.example.enjoyor.BookByDateTest.pick;
import static com.example.enjoyor.BookByDateTest.row;
import static com.example.enjoyor.BookByDateTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.enjoyor.util.Recommend_list_util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Booking a doctor: Recommend_list → Doctor_details (a week of morning and afternoon counts) → Tianxie → Accomplish_num. */
public class BookDoctorTest extends AppTestBase {
	/**
	 * Date labels of the seven columns; column i is the day i + 1 after Time_chuo. These four
	 * arrays are indexed together by column.
	 */
	private static final int[] DATE = { R.id.riqi_text, R.id.riqi_text1, R.id.riqi_text3, R.id.riqi_text4, R.id.riqi_text6,
			R.id.riqi_text7, R.id.riqi_text8 };
	/**
	 * Weekday labels, checked against WEEK[DAY_OF_WEEK - 1] of the same column.
	 */
	private static final int[] WEEKDAY = { R.id.data_riqi, R.id.data_riqi2, R.id.data_riqi3, R.id.data_riqi4,
			R.id.data_riqi5, R.id.data_riqi6, R.id.data_riqi7 };
	/**
	 * Morning and afternoon slot counts per column; for 李敏 each is "3", "2" or "0" depending on
	 * the weekday.
	 */
	private static final int[] MORNING = { R.id.data_riqi_d, R.id.data_riqi2_d, R.id.data_riqi3_d, R.id.data_riqi4_d,
			R.id.data_riqi5_d, R.id.data_riqi6_d, R.id.data_riqi7_d };
	private static final int[] AFTERNOON = { R.id.data_riqi_d_xia, R.id.data_riqi2_d_xia, R.id.data_riqi3_d_xia,
			R.id.data_riqi4_d_xia, R.id.data_riqi5_d_xia, R.id.data_riqi6_d_xia, R.id.data_riqi7_d_xia };
	/** Doctor_details once the doctor's week has arrived (onResume already counts the last column, so the first tells). */
	private static Activity week(Activity details) {
		// An empty first morning count means the schedule reply is still pending, and the callers'
		// count and slot assertions need it.
		waitFor(() -> text(details, R.id.data_riqi_d).length() > 0);
		return details;
	}

	/** The first column's morning slots of 王建国 (心血管内科), reached from the expert tile as the app joins it. */
	private static Activity doctorsMorning(Activity classify) {
		// The expert tile opens the department list, whose chosen row leads on to Recommend_list.
		click(classify, R.id.icon_expert1_view);
		Activity doctors = pick(loaded(next(classify), R.id.selection), "心血管内科");
		String list = rows(loaded(doctors, R.id.recommend_list_doctor)).toString();
		// The pattern fixes the order, 王建国 before 李敏, and each row's title, department and
		// specialty, while ".*" lets the other fields vary.
		assertTrue(list, list.matches("\\[王建国 主任医师 .*心血管内科 擅长：冠心病.*, 李敏 副主任医师 .*\\]"));
		Activity details = week(pick((ListView) doctors.findViewById(R.id.recommend_list_doctor), "王建国"));
		// Chooses the first column's morning, so that the wokoa list holds its numbered slots.
		click(details, R.id.layou2_d);
		return details;
	}

	@Test
	public void booksADoctorsSlotWhichIsThenNoLongerOfferedNorBookedTwice() {
		// A fresh patient has no earlier booking, so the first confirmation succeeds.
		newPatient("吴四");
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.wode);
		Activity classify = next(main);
		Activity details = doctorsMorning(classify);
		assertEquals("王建国", text(details, R.id.doctor_name));
		// Before any booking the first column offers 3 morning and 2 afternoon numbers.
		assertEquals("3", text(details, R.id.data_riqi_d));
		assertEquals("2", text(details, R.id.data_riqi_d_xia));
		ListView slots = (ListView) details.findViewById(R.id.wokoa);
		assertEquals("[1号 08:00, 2号 08:30, 3号 09:00]", rows(slots).toString());
		// Row 0 is 1号 08:00, the slot the confirmation screen must then show.
		slots.performItemClick(row(slots, 0), 0, 0);
		click(details, R.id.now_yuyue);
		Tianxie confirm = (Tianxie) next(details);
		// The booked date comes from the first column's label, and it must match both the static
		// Doctor_details.month_day and what Tianxie shows.
		String date = text(details, R.id.riqi_text);
		assertEquals(date, Doctor_details.month_day);
		assertEquals(date, text(confirm, R.id.riqi_data));
		assertEquals("08:00", text(confirm, R.id.time_data));
		assertEquals("王建国", text(confirm, R.id.jiage_num));
		confirm(confirm);
		assertEquals(Accomplish_num.class, next(confirm).getClass());

		// The second trip reloads the week from the server, so the booked number is gone: the
		// count drops from 3 to 2 and 1号 leaves the list.
		Activity again = doctorsMorning(classify);
		assertEquals("2", text(again, R.id.data_riqi_d));
		ListView left = (ListView) again.findViewById(R.id.wokoa);
		assertEquals("[2号 08:30, 3号 09:00]", rows(left).toString());
		left.performItemClick(row(left, 0), 0, 0);
		click(again, R.id.now_yuyue);
		Tianxie twice = (Tianxie) next(again);
		confirm(twice);
		// The refusal starts no activity and only shows the toast.
		assertNull(shadowOf(twice).getNextStartedActivity());
		assertEquals("当天您已预约本科室，请勿重复预约", ShadowToast.getTextOfLatestToast());

		// The doctor's own page fills in after its reply, so the test waits for the name first.
		click(again, R.id.doctor_details);
		Activity page = next(again);
		waitFor(() -> text(page, R.id.doctor_name).length() > 0);
		assertEquals("王建国", text(page, R.id.doctor_name));
		assertEquals("心血管内科", text(page, R.id.subject_name));
		assertEquals("擅长:冠心病、高血压、心律失常的诊治及冠脉介入治疗", text(page, R.id.speciality));
		assertTrue(text(page, R.id.doctor_text).startsWith("从事心血管内科临床工作三十年"));
	}

	/** Doctor_details of 李敏 (心血管内科). */
	private static Intent liMin() {
		// Builds the extras Doctor_details reads: the doctor object under "user" and department
		// 101 under "deptid".
		Recommend_list_util doctor = new Recommend_list_util();
		doctor.setEmpid("1002");
		doctor.setName("李敏");
		doctor.setPhoto("image/doctor/1002.png");
		return new Intent().putExtra("user", doctor).putExtra("deptid", "101");
	}

	/** 李敏 sees patients on Monday, Wednesday and Friday mornings (3 numbers) and Tuesday and Thursday afternoons (2). */
	@Test
	public void eachColumnIsItsDatesOwnWeekdayWhateverTheYear() throws Exception {
		logIn();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 2028-02-27 runs the week through 29 February of a leap year, and 2024-12-30 runs it into
		// the next year, so the labels can't come from a fixed month table.
		for (String now : new String[] { "2031-03-10 10:00", "2028-02-27 10:00", "2024-12-30 10:00" }) {
			MainActivity.Time_chuo = day.parse(now).getTime();
			Activity details = week(open(Doctor_details.class, liMin()));
			Calendar c = Calendar.getInstance();
			for (int i = 0; i < 7; i++) {
				// Column i is Time_chuo plus i + 1 days of 86400000 ms. For 2024-12-30 10:00,
				// column 0 is 12-31 and column 6 is 01-06.
				c.setTimeInMillis(MainActivity.Time_chuo + (i + 1) * 86400000L);
				int weekday = c.get(Calendar.DAY_OF_WEEK);
				String column = now + " column " + i;
				assertEquals(column, new SimpleDateFormat("MM-dd").format(c.getTime()), text(details, DATE[i]));
				// Calendar numbers Sunday as 1, hence the index weekday - 1.
				assertEquals(column, WEEK[weekday - 1], text(details, WEEKDAY[i]));
				assertEquals(column, weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY
						? "3" : "0", text(details, MORNING[i]));
				assertEquals(column, weekday == Calendar.TUESDAY || weekday == Calendar.THURSDAY ? "2" : "0",
						text(details, AFTERNOON[i]));
			}
		}
	}

	/** Back on the week (its last column, a Tuesday, shows 14:30 and 15:00), a row of the list shown books that slot and date. */
	@Test
	public void backOnTheWeekTheListShownIsTheOneBooked() throws Exception {
		logIn();
		// 2024-12-31 is a Tuesday, so the last column, seven days on, is the Tuesday whose
		// afternoon slots are 14:30 and 15:00.
		MainActivity.Time_chuo = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-12-31 10:00").getTime();
		ActivityController<Doctor_details> controller = Robolectric.buildActivity(Doctor_details.class, liMin()).setup();
		Activity details = week(controller.get());
		click(details, R.id.layou2_d);
		// Restarting runs onResume again, and it replaces the list with the last column's slots.
		// The booking must follow that shown list, not the morning chosen just before.
		controller.pause().stop().restart().resume();
		ListView slots = (ListView) details.findViewById(R.id.wokoa);
		slots.performItemClick(row(slots, 0), 0, 0);
		click(details, R.id.now_yuyue);
		Tianxie confirm = (Tianxie) next(details);
		// riqi_text8 is the last column's date label, DATE[6].
		assertEquals(text(details, R.id.riqi_text8), text(confirm, R.id.riqi_data));
		assertEquals("14:30", text(confirm, R.id.time_data));
	}

	/** An expired session's reply (no schedule) and a failed doctor page close their dialogs. */
	@Test
	public void failedRepliesCloseTheirDialogs() {
		// An unknown session token makes the server's reply carry no schedule.
		storeSession("stale", "1", "13800138000");
		open(Doctor_details.class, liMin());
		waitFor(() -> answered());
		assertFalse("Doctor_details", ShadowDialog.getLatestDialog().isShowing());
		// Offline, the doctor page's request fails, and its dialog must still close.
		offline();
		open(Doctor_text.class, new Intent().putExtra("d_id", "1002").putExtra("url", "image/doctor/1002.png"));
		waitFor(() -> answered());
		assertFalse("Doctor_text", ShadowDialog.getLatestDialog().isShowing());
	}
}
