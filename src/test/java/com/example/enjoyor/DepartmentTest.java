/*
 * Robolectric tests for the department picker Selestion_department and the screens it leads to.
 * The home tiles decide which department list is fetched, which the comments name by
 * Autil.deptListKind 1 to 3. shown reads the names from the list's adapter once it exists, and
 * indexOf turns a name into the position that performItemClick needs. The tests check the room
 * page of 心血管内科 and the deptid passed on to the booking screens, the size of each list, search
 * filtering, and that a failed load closes its dialog.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.enjoyor.util.Autil;
import com.example.enjoyor.util.Selestion_department_utli;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Home tiles → Selestion_department (the list Autil.deptListKind picks, search) → Subject_room → Register_classify. */
public class DepartmentTest extends AppTestBase {

	/**
	 * Each test starts logged in on the home screen.
	 */
	private static MainActivity home() {
		logIn();
		return open(MainActivity.class, null);
	}

	/** Waits for the department list and returns the names it shows. */
	private static List<String> shown(Selestion_department screen) {
		final ListView list = (ListView) screen.findViewById(R.id.selection);
		// The adapter is set only once the department reply arrives.
		waitFor(() -> list.getAdapter() != null);
		List<String> names = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// Each item is a Selestion_department_utli, and its getDeptname is what the row shows.
			names.add(((Selestion_department_utli) a.getItem(i)).getDeptname());
		}
		return names;
	}

	private static int indexOf(Selestion_department screen, String name) {
		int i = shown(screen).indexOf(name);
		// Fails naming the missing department rather than clicking position -1.
		assertTrue(name + " not listed", i >= 0);
		return i;
	}

	@Test
	public void departmentTileOpensRoomAndBooking() {
		MainActivity main = home();
		click(main, R.id.wode3);
		Selestion_department dept = (Selestion_department) next(main);
		ListView list = (ListView) dept.findViewById(R.id.selection);
		list.performItemClick(null, indexOf(dept, "心血管内科"), 0);
		// With departments listed, the empty-list icon stays hidden.
		assertEquals(View.GONE, dept.findViewById(R.id.null_icon).getVisibility());

		final Subject_room room = (Subject_room) next(dept);
		waitFor(() -> !text(room, R.id.subject_room).isEmpty());
		assertEquals("心血管内科", text(room, R.id.subject_room));
		assertEquals("门诊楼二楼A区", text(room, R.id.hospital_addasser_text));
		assertEquals("0571-88001101", text(room, R.id.TelPhone));
		assertTrue(text(room, R.id.hospital_jies).startsWith("诊治高血压"));

		click(room, R.id.smileButton);
		Register_classify classify = (Register_classify) next(room);
		// The common tile leads to date booking and the expert tile to the doctor list, and each
		// passes the department id 101 as "deptid".
		click(classify, R.id.icon_common_view);
		Intent byDate = shadowOf(classify).getNextStartedActivity();
		assertEquals(Time_selesttion.class.getName(), byDate.getComponent().getClassName());
		assertEquals("101", byDate.getStringExtra("deptid"));
		click(classify, R.id.icon_expert1_view);
		Intent byDoctor = shadowOf(classify).getNextStartedActivity();
		assertEquals(Recommend_list.class.getName(), byDoctor.getComponent().getClassName());
		assertEquals("101", byDoctor.getStringExtra("deptid"));
	}

	@Test
	public void eachTilePicksItsList() {
		MainActivity main = home();
		// 科室预约 (Autil.deptListKind 2): the menu lists every department, those closed to booking too
		click(main, R.id.wode3);
		List<String> menu = shown((Selestion_department) next(main));
		// The full list holds 16 departments, including 康复医学科, which is closed to booking.
		assertEquals(16, menu.size());
		assertTrue(menu.contains("康复医学科"));

		// 预约挂号 (Autil.deptListKind 3) → Register_classify → 专家: departments open for appointments
		click(main, R.id.wode);
		Register_classify classify = (Register_classify) next(main);
		click(classify, R.id.icon_expert1_view);
		Selestion_department booking = (Selestion_department) next(classify);
		List<String> appoint = shown(booking);
		// The appointment list holds 14: 体检中心 is in and 急诊科 is out.
		assertEquals(14, appoint.size());
		assertTrue(appoint.contains("体检中心") && !appoint.contains("急诊科"));
		((ListView) booking.findViewById(R.id.selection)).performItemClick(null, indexOf(booking, "眼科"), 0);
		Intent doctors = shadowOf(booking).getNextStartedActivity();
		assertEquals(Recommend_list.class.getName(), doctors.getComponent().getClassName());
		// 眼科's deptid is 501, passed to the doctor list.
		assertEquals("501", doctors.getStringExtra("deptid"));

		// 当日挂号 (Autil.deptListKind 1): Half_day opens the list with keshi_ 101; departments open for same-day registration
		click(main, R.id.wode2);
		// The same-day tile opens Keshi_calss; the test then opens the department list directly
		// with the extra it gets, "keshi_" 101.
		assertEquals(Keshi_calss.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		List<String> sameDay = shown(open(Selestion_department.class,
				new Intent().putExtra("keshi_", 101)));
		// The same-day list holds 12, swapping 体检中心 for 急诊科.
		assertEquals(12, sameDay.size());
		assertTrue(sameDay.contains("急诊科") && !sameDay.contains("体检中心"));
	}

	@Test
	public void searchFiltersAsTheUserTypes() {
		MainActivity main = home();
		click(main, R.id.wode3);
		Selestion_department dept = (Selestion_department) next(main);
		assertEquals(16, shown(dept).size());
		EditText box = (EditText) dept.findViewById(R.id.sousuo);

		box.setText("内科");
		// "内科" leaves 4 departments.
		assertEquals(4, shown(dept).size());
		assertTrue(shown(dept).contains("消化内科"));
		((ListView) dept.findViewById(R.id.selection)).performItemClick(null, indexOf(dept, "神经内科"), 0);
		// Clicks go by position in the filtered list, and 神经内科 there still passes its own deptid
		// 104.
		assertEquals("104", shadowOf(dept).getNextStartedActivity().getStringExtra("deptid"));

		box.setText("牙科");
		// Text that matches no department empties the list, and clearing the box brings back all
		// 16.
		assertEquals(0, shown(dept).size());
		box.setText("");
		assertEquals(16, shown(dept).size());
	}

	@Test
	public void aFailedListClosesItsDialogAndTheSearchBoxStillWorks() {
		logIn();
		offline();
		// No tile is clicked here, so the list kind is set directly before the screen opens.
		Autil.deptListKind = 2;
		Selestion_department dept = open(Selestion_department.class, new Intent().putExtra("panduan", 3));
		waitFor(AppTestBase::answered);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowToast.getLatestToast());
		((EditText) dept.findViewById(R.id.sousuo)).setText("内科");
		// Filtering the list that failed to load leaves it empty without error.
		assertEquals(0, shown(dept).size());
	}
}
