package com.example.enjoyor;

import static com.example.enjoyor.BookByDateTest.confirm;
import static com.example.enjoyor.BookByDateTest.loaded;
import static com.example.enjoyor.BookByDateTest.newPatient;
import static com.example.enjoyor.BookByDateTest.pick;
import static com.example.enjoyor.BookByDateTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.enjoyor.util.Autil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import hospital.Json;

/** Same-day registration: Keshi_calss → Gh_class → Half_day → Selestion_department / Recommend_list → Tianxie → Pay_success; the community doctor way. */
public class SameDayTest extends AppTestBase {
	/** Half_day takes a half only before its end on the phone's clock: the phone here is at nine in the morning. */
	@Before
	public void morning() {
		int offset = Math.floorMod(9 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
		MainActivity.Time_chuo = System.currentTimeMillis();
	}

	/** From Keshi_calss (the home tile sets Autil.deptListKind = 1): hospital numbers, ordinary (gua_common_view) or expert, in a half. */
	private static Activity departments(int kind, int half) {
		Autil.deptListKind = 1;
		Activity keshi = open(Keshi_calss.class, null);
		click(keshi, R.id.icon_expert1_view);
		Activity gh = next(keshi);
		click(gh, kind);
		Activity halfDay = next(gh);
		click(halfDay, half);
		return next(halfDay);
	}

	/** Taps the row and returns the Tianxie it opens once its fee has arrived (Tianxie keeps the last fee in a static). */
	private static Tianxie fee(ListView list, String row, String fee) {
		Tianxie.jiage_a = null;
		Activity t = pick(list, row);
		waitFor(() -> fee.equals(Tianxie.jiage_a));
		return (Tianxie) t;
	}

	/** Confirms and returns the Pay_success intent, after checking it carries fee and an unpaid order of that fee. */
	private static Intent paid(Tianxie t, String fee) {
		waitFor(() -> text(t, R.id.id_care).length() > 0);
		click(t, R.id.now_yuyue);
		waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
		Intent pay = shadowOf(t).getNextStartedActivity();
		assertEquals(Pay_success.class.getName(), pay.getComponent().getClassName());
		assertEquals(fee + "元", pay.getStringExtra("wokao"));
		assertEquals("1", pay.getStringExtra("class"));
		assertEquals(fee, Json.str(server.state().order(pay.getStringExtra("wokao2")), "Fee"));
		assertEquals("0", Json.str(server.state().order(pay.getStringExtra("wokao2")), "IsPay"));
		return pay;
	}

	@Test
	public void takesAnOrdinaryNumberForTodayAndGoesToPay() {
		newPatient("郑五");
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.wode2);
		Activity keshi = next(main);
		click(keshi, R.id.icon_expert1_view);
		Activity gh = next(keshi);
		click(gh, R.id.gua_common_view);
		Activity half = next(gh);
		click(half, R.id.gua_expert1_view_view2);
		Tianxie t = fee(loaded(next(half), R.id.selection), "普外科", "12元");
		assertEquals("12元", text(t, R.id.jiage_num));
		assertEquals("普外科", text(t, R.id.keshi_name));
		assertEquals("下午", text(t, R.id.time_data));
		Calendar china = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		assertEquals(new String[] { "星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }[china.get(Calendar.DAY_OF_WEEK) - 1],
				text(t, R.id.riqi_data));
		paid(t, "12");
	}

	@Test
	public void takesANumberWithAnExpertOrACommunityDoctor() {
		newPatient("王六");
		Activity doctors = pick(loaded(departments(R.id.gua_expert1_view, R.id.gua_common_view1), R.id.selection), "心血管内科");
		Tianxie expert = fee(loaded(doctors, R.id.recommend_list_doctor), "王建国", "30元");
		assertEquals("王建国", text(expert, R.id.jiage_num));
		paid(expert, "30");

		Activity keshi = open(Keshi_calss.class, null);
		click(keshi, R.id.icon_common_view);
		Activity community = next(keshi);
		ListView list = loaded(community, R.id.shequ_list);
		list.performItemClick(row(list, 1), 1, 1);
		Tianxie.jiage_a = null;
		click(community, R.id.queren_text);
		Tianxie t = (Tianxie) next(community);
		waitFor(() -> "5元".equals(Tianxie.jiage_a));
		assertEquals("陈晓燕", text(t, R.id.keshi_name));
		paid(t, "5");
	}

	/** 口腔科 gives out one number each afternoon. */
	@Test
	public void aSecondNumberIsRefusedAndSoIsOneWhenTheyAreGone() {
		newPatient("卫七");
		paid(fee(loaded(departments(R.id.gua_common_view, R.id.gua_expert1_view_view2), R.id.selection), "口腔科", "12元"), "12");
		Tianxie twice = fee(loaded(departments(R.id.gua_common_view, R.id.gua_expert1_view_view2), R.id.selection), "口腔科", "12元");
		confirm(twice);
		assertNull(shadowOf(twice).getNextStartedActivity());
		assertEquals("您已重复挂号", ShadowToast.getTextOfLatestToast());

		newPatient("蒋八");
		Tianxie late = fee(loaded(departments(R.id.gua_common_view, R.id.gua_expert1_view_view2), R.id.selection), "口腔科", "12元");
		confirm(late);
		assertNull(shadowOf(late).getNextStartedActivity());
		assertEquals("今天号源已完", ShadowToast.getTextOfLatestToast());
	}

	/** Registrations that fail (a hospital number, a community doctor's) close their dialogs; 确认 before the doctors arrive asks for one. */
	@Test
	public void failedRegistrationsCloseTheirDialogsAndTheCommunityListAsksForADoctorUntilItArrives() {
		newPatient("沈十");
		Tianxie hospital = fee(loaded(departments(R.id.gua_common_view, R.id.gua_expert1_view_view2), R.id.selection), "普外科", "12元");
		Activity community = open(Community_register.class, null);
		ListView list = loaded(community, R.id.shequ_list);
		list.performItemClick(row(list, 1), 1, 1);
		click(community, R.id.queren_text);
		Tianxie doctor = (Tianxie) next(community);
		waitFor(() -> answered());
		offline();
		for (Tianxie t : new Tianxie[] { hospital, doctor }) {
			click(t, R.id.now_yuyue);
			waitFor(() -> answered());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		click(open(Community_register.class, null), R.id.queren_text);
		assertEquals("请选择医生", ShadowToast.getTextOfLatestToast());
	}
}
