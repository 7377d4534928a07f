package com.example.enjoyor;

import static com.example.enjoyor.InpatientTest.row;
import static com.example.enjoyor.InpatientTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import hospital.Json;

/** My fees (Mycost_fy): the clinic ("O") and inpatient ("I") stays, the visit picked in the popup, pull to refresh. */
public class FeesTest extends AppTestBase {
	private static Mycost_fy openFees() {
		logIn();
		final Mycost_fy screen = open(Mycost_fy.class, null);
		waitFor(() -> answered()); // both stays' answers: the inpatient one, come later, would stop a pull's spinner
		return screen;
	}

	/** Opens the inpatient tab (clicked again until its answer, sent at start, is in). */
	private static void inpatientTab(final Mycost_fy screen) {
		waitFor(() -> {
			click(screen, R.id.mycost_visit_ed);
			return screen.findViewById(R.id.mycost_list).getVisibility() == View.VISIBLE;
		});
	}

	/** Picks the visit at position in the filter popup. */
	private static void pick(Mycost_fy screen, int position, int visits) {
		click(screen, R.id.shaixuan);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView keys = (ListView) popup.getContentView().findViewById(R.id.pupo_list);
		assertEquals(visits, keys.getAdapter().getCount());
		keys.performItemClick(null, position, position);
	}

	@Test
	public void bothStaysAndTheVisitPickedInThePopup() {
		Mycost_fy screen = openFees();
		assertEquals(3, rows(screen, R.id.mycost_list)); // the total line is not a row
		assertEquals("西 药", InpatientTest.text(row(screen, R.id.mycost_list, 0), R.id.fee_name));
		assertEquals("153.30", text(screen, R.id.mycost_num_s));
		assertEquals("心血管内科", text(screen, R.id.timer));
		assertEquals(" 2024-05-06", text(screen, R.id.mycost_time));

		pick(screen, 1, 2);
		assertEquals(2, rows(screen, R.id.mycost_list));
		assertEquals("C T", InpatientTest.text(row(screen, R.id.mycost_list, 1), R.id.fee_name));
		assertEquals("262.80", text(screen, R.id.mycost_num_s));
		assertEquals(" 2024-04-18", text(screen, R.id.mycost_time));

		inpatientTab(screen);
		assertEquals(3, rows(screen, R.id.mycost_list));
		assertEquals("2200.50", text(screen, R.id.mycost_num_s));
		pick(screen, 1, 2);
		assertEquals("中草药", InpatientTest.text(row(screen, R.id.mycost_list, 1), R.id.fee_name));
		assertEquals("660.00", text(screen, R.id.mycost_num_s));
	}

	@Test
	public void pullToRefreshAsksTheServerAgainAndStopsTheSpinner() {
		JsonObject clinic = server.state().add("fees", Json.obj("User_ID", "1", "Stay", "O", "DeptName", "心血管内科",
				"Date", "2024-05-06", "VisitNo", "MZ240506001", "remark", "检查费", "fee", "35.00"));
		JsonObject inpatient = server.state().add("fees", Json.obj("User_ID", "1", "Stay", "I", "DeptName", "心血管内科",
				"Date", "2024-03-02", "VisitNo", "ZY240302003", "remark", "化验费", "fee", "99.50"));
		try {
			Mycost_fy screen = openFees();
			assertEquals(4, rows(screen, R.id.mycost_list));
			server.state().remove("fees", clinic);
			refresh(screen);
			assertEquals(3, rows(screen, R.id.mycost_list));
			assertEquals("153.30", text(screen, R.id.mycost_num_s));

			inpatientTab(screen);
			assertEquals(4, rows(screen, R.id.mycost_list));
			server.state().remove("fees", inpatient);
			refresh(screen);
			assertEquals(3, rows(screen, R.id.mycost_list));
			assertEquals("2200.50", text(screen, R.id.mycost_num_s));
		} finally {
			server.state().remove("fees", clinic);
			server.state().remove("fees", inpatient);
		}
	}

	/** A clinic refresh after an inpatient one replaces the clinic visits only; the header names the listed visit. */
	@Test
	public void aRefreshKeepsTheOtherTabsVisitsAndTheHeaderFollowsTheList() {
		Mycost_fy screen = openFees();
		inpatientTab(screen);
		refresh(screen);
		click(screen, R.id.not_mycost);
		refresh(screen);
		inpatientTab(screen);
		assertEquals("心血管内科", text(screen, R.id.timer));
		assertEquals(" 2024-03-02", text(screen, R.id.mycost_time));
		pick(screen, 1, 2);
		assertEquals(2, rows(screen, R.id.mycost_list));
		assertEquals("660.00", text(screen, R.id.mycost_num_s));
		assertEquals("骨科", text(screen, R.id.timer));
		assertEquals(" 2023-11-20", text(screen, R.id.mycost_time));
	}

	/** What a pull on the list does: the spinner turns and the screen's listener is told. */
	private static void refresh(Mycost_fy screen) {
		final SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout_s);
		swipe.setRefreshing(true);
		screen.onRefresh();
		waitFor(() -> !swipe.isRefreshing());
	}
}
