/*
 * Drives the triage screens under Robolectric: a body map whose figure regions open a popup of
 * parts, a two-list symptom screen, a candidate screen stepped with wrong and right icons, and a
 * department list that starts the doctor list. The helpers wait for the map's 11 entries, tap a
 * region and read its popup, and wait for the symptom list's adapter to change, because the lists
 * fill in asynchronously. Each screen is reached with next from the one before, so the steps must
 * run in that order.
 */
package com.example.enjoyor;

import static com.example.enjoyor.DrugPriceTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Triage: Activty_intelligence_dz (GetIntelligence level 1) → Activty_symptom_list (level 2) → Activty_zhenzhaung
 * (level 3) → Activty_recommend_kes → Recommend_list.
 */
public class TriageTest extends AppTestBase {

	/**
	 * Waits until map_lis holds 11 entries, so that region taps made afterward find their parts
	 * loaded.
	 */
	private static Activty_intelligence_dz bodyMap() {
		Activty_intelligence_dz map = open(Activty_intelligence_dz.class, null);
		waitFor(() -> map.map_lis.size() == 11);
		return map;
	}

	/** Taps a region of the figure shown and returns the parts its popup lists. */
	private static List<String> tapRegion(Activty_intelligence_dz map, int region) {
		RelativeLayout figure = (RelativeLayout) map.findViewById(R.id.man_guge);
		// performClick returns true only when the region has a click listener, and the popup must
		// then be showing, or reading list_po would fail.
		assertTrue(figure.findViewById(region).performClick());
		assertTrue(map.popupWindow.isShowing());
		return names((ListView) map.popupWindow.getContentView().findViewById(R.id.list_po), R.id.tv);
	}

	/**
	 * Waits for an adapter other than before: passing the adapter already shown waits for the one
	 * a new selection brings, and passing null waits for the first one.
	 */
	private static ListAdapter symptomsShown(Activity list, ListAdapter before) {
		ListView symptoms = (ListView) list.findViewById(R.id.symptom_is);
		waitFor(() -> symptoms.getAdapter() != null && symptoms.getAdapter() != before);
		return symptoms.getAdapter();
	}

	@Test
	public void bodyMapLeadsThroughSymptomsAndCandidatesToADepartment() {
		Activty_intelligence_dz map = bodyMap();
		click(map, R.id.nv_sex);
		click(map, R.id.change_icon);
		assertEquals(Arrays.asList("头", "眼", "耳", "鼻", "口腔"), tapRegion(map, R.id.wkao));
		ListView parts = (ListView) map.popupWindow.getContentView().findViewById(R.id.list_po);
		// Position 1 of the popup is 眼, which the next screen receives as its name extra.
		parts.performItemClick(null, 1, 1);

		Activity list = next(map);
		assertEquals("眼", list.getIntent().getStringExtra("name"));
		symptomsShown(list, null);
		ListView left = (ListView) list.findViewById(R.id.symptom_buwei);
		ListView right = (ListView) list.findViewById(R.id.symptom_is);
		assertEquals(Arrays.asList("头", "眼", "耳"), names(left, R.id.tv).subList(0, 3));
		assertEquals(1, Activty_symptom_list.SYMOTOU);
		assertEquals(Arrays.asList("眼睛红肿", "视力模糊"), names(right, R.id.textview));
		ListAdapter eyes = right.getAdapter();
		// Choosing 头 replaces the adapter, and waiting on eyes keeps the next assertion from
		// reading the old 眼 rows.
		left.performItemClick(null, 0, 0);
		symptomsShown(list, eyes);
		assertEquals(Arrays.asList("头痛", "头晕"), names(right, R.id.textview));
		right.performItemClick(null, 0, 0);

		Activity candidates = next(list);
		// 头痛 reaches the candidates screen as code 101; icon_wrong moves from 偏头痛 to 高血压, and
		// icon_right accepts it.
		assertEquals("101", candidates.getIntent().getStringExtra("symptom"));
		waitFor(() -> "偏头痛".equals(text(candidates, R.id.text_zhenzhuan)));
		click(candidates, R.id.icon_wrong);
		waitFor(() -> "高血压".equals(text(candidates, R.id.text_zhenzhuan)));
		click(candidates, R.id.icon_right);

		Activity departments = next(candidates);
		// The keshi_list adapter shows that the recommendation has loaded, so its text and rows
		// can then be read.
		waitFor(() -> ((ListView) departments.findViewById(R.id.keshi_list)).getAdapter() != null);
		assertEquals("头痛、头晕、心悸时应测量血压。建议心血管内科就诊。", text(departments, R.id.recommend_text));
		ListView depts = (ListView) departments.findViewById(R.id.keshi_list);
		assertEquals(Arrays.asList("心血管内科"), names(depts, R.id.recommend_text));
		depts.performItemClick(null, 0, 0);
		// The department click starts Recommend_list with the department's id and name, and also
		// leaves the name in Selestion_department.se_biaoz.
		Intent doctors = shadowOf(departments).getNextStartedActivity();
		assertEquals(Recommend_list.class.getName(), doctors.getComponent().getClassName());
		assertEquals("101", doctors.getStringExtra("deptid"));
		assertEquals("心血管内科", doctors.getStringExtra("keshinam"));
		assertEquals("心血管内科", Selestion_department.se_biaoz);
	}

	/** Whichever sex the last body map was left on, a new one is male, and so are the symptoms it leads to. */
	@Test
	public void aNewBodyMapIsMale() {
		// The first map is switched to female, yet the second one must show the male kucha region
		// and male symptoms.
		click(bodyMap(), R.id.nv_sex);
		Activty_intelligence_dz map = bodyMap();
		assertEquals(Arrays.asList("生殖器"), tapRegion(map, R.id.kucha));
		((ListView) map.popupWindow.getContentView().findViewById(R.id.list_po)).performItemClick(null, 0, 0);
		Activity list = next(map);
		symptomsShown(list, null);
		assertEquals(Arrays.asList("阴囊肿痛", "尿频尿急"), names((ListView) list.findViewById(R.id.symptom_is), R.id.textview));
	}

	/** A region tapped while the body map has no parts for it (here its request failed) shows no popup. */
	@Test
	public void aRegionWithoutPartsShowsNoPopup() {
		// While requests fail, answered marks that the parts request came back; the click still
		// succeeds, but popupWindow stays null.
		offline();
		Activty_intelligence_dz map = open(Activty_intelligence_dz.class, null);
		waitFor(AppTestBase::answered);
		assertTrue(map.findViewById(R.id.xiong).performClick());
		assertNull(map.popupWindow);
	}

	/** A name that no part has still lists the parts. */
	@Test
	public void anUnknownNameStillListsTheParts() {
		Activity list = open(Activty_symptom_list.class, new Intent().putExtra("name", "胃"));
		symptomsShown(list, null);
		assertEquals(Arrays.asList("头", "眼", "耳"), names((ListView) list.findViewById(R.id.symptom_buwei), R.id.tv).subList(0, 3));
	}

	@Test
	public void eachFigureShowsItsRegionsPartsAndTheSymptomListFollowsTheSex() {
		Activty_intelligence_dz map = bodyMap();
		click(map, R.id.nan_sex);
		assertEquals(Arrays.asList("胸部", "乳房"), tapRegion(map, R.id.xiong));
		// Dismissing each popup before the next tap makes the isShowing check in tapRegion reflect
		// the new region.
		map.popupWindow.dismiss();
		click(map, R.id.change_icon);
		assertEquals(Arrays.asList("背部"), tapRegion(map, R.id.back_icon_s));
		map.popupWindow.dismiss();
		click(map, R.id.nv_sex);
		click(map, R.id.change_icon);
		assertEquals(Arrays.asList("腰部"), tapRegion(map, R.id.back_waist));
		map.popupWindow.dismiss();
		click(map, R.id.change_icon);
		assertEquals(Arrays.asList("胸部", "乳房"), tapRegion(map, R.id.wuman_chest));
		((ListView) map.popupWindow.getContentView().findViewById(R.id.list_po)).performItemClick(null, 1, 1);

		Activity list = next(map);
		ListAdapter female = symptomsShown(list, null);
		// The female line shows and the male one is hidden; man_nan swaps them and brings the male
		// symptoms for 乳房.
		assertEquals(View.VISIBLE, list.findViewById(R.id.wman_nan_lien).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.man_nan_lien).getVisibility());
		assertEquals(Arrays.asList("乳房胀痛", "乳房肿块"), names((ListView) list.findViewById(R.id.symptom_is), R.id.textview));
		click(list, R.id.man_nan);
		symptomsShown(list, female);
		assertEquals(Arrays.asList("乳房增大"), names((ListView) list.findViewById(R.id.symptom_is), R.id.textview));
		assertEquals(View.VISIBLE, list.findViewById(R.id.man_nan_lien).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.wman_nan_lien).getVisibility());
	}
}
