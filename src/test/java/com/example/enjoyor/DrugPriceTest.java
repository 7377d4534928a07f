/*
 * Robolectric tests for the two drug price lists and the drug detail screen, fed by the GetDrugs
 * and GetDrugsMX replies. Yaoping_shixian shows one flat list in which letter header rows sit
 * among the drugs, with a letter index beside it. Drug_activty shows one group per letter, each
 * holding a nested list of drugs. A tapped drug opens Drug, whose one-row list assertDrugShown
 * checks. The helpers read each row by building it from the adapter with getView, so unlaid rows
 * can be read too. settle idles the main looper so that scrolls take effect before the first
 * visible position is checked.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drug prices: Yaoping_shixian and Drug_activty (GetDrugs) → Drug (GetDrugsMX). */
public class DrugPriceTest extends AppTestBase {

	@Test
	public void drugListJumpsToALetterFiltersByNameAndOpensTheTappedDrug() {
		logIn();
		Yaoping_shixian screen = open(Yaoping_shixian.class, null);
		ListView rows = (ListView) screen.findViewById(R.id.zhu);
		ListView letters = (ListView) screen.findViewById(R.id.fu_zhu);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(View.GONE, screen.findViewById(R.id.icon_null_pay).getVisibility());
		// Headers such as "A" and "B" are rows too, read through the same drug_name view as the
		// drugs.
		assertEquals(Arrays.asList("A", "阿莫西林胶囊", "阿司匹林肠溶片", "氨茶碱片", "B"), names(rows).subList(0, 5));
		assertEquals("A", rowText(letters, 0, R.id.zimu_xiao));

		// the letter index scrolls the list to that letter's header
		int c = names(letters, R.id.zimu_xiao).indexOf("C");
		// The letter index scrolls only once the looper runs, hence settle before reading the
		// first visible row, which must be the "C" header.
		letters.performItemClick(null, c, c);
		settle();
		assertEquals("C", names(rows).get(rows.getFirstVisiblePosition()));

		EditText search = (EditText) screen.findViewById(R.id.sousuo);
		search.setText("地平");
		assertEquals(Arrays.asList("苯磺酸氨氯地平片", "尼莫地平片", "硝苯地平控释片"), names(rows));
		// A search that matches nothing leaves an empty adapter rather than none.
		search.setText("地平片X");
		assertEquals(0, rows.getAdapter().getCount());
		search.setText("地平");
		// Position 1 of the filtered list is 尼莫地平片, so the click goes by the shown list.
		rows.performItemClick(null, 1, 1);
		assertDrugShown(next(screen), "尼莫地平片", "拜耳医药保健有限公司", "30mg×50片", "26.00");
		// a cleared search brings back the letter headers, which the list does not click, and the letter index
		search.setText("");
		assertEquals(Arrays.asList("A", "阿莫西林胶囊", "阿司匹林肠溶片", "氨茶碱片", "B"), names(rows).subList(0, 5));
		// Header rows are disabled, so taps on them open nothing.
		assertFalse(rows.getAdapter().isEnabled(0));
		letters.performItemClick(null, c, c);
		settle();
		assertEquals("C", names(rows).get(rows.getFirstVisiblePosition()));
	}

	@Test
	public void groupedDrugListJumpsToALetterAndOpensTheTappedDrug() {
		logIn();
		Drug_activty screen = open(Drug_activty.class, null);
		ListView groups = (ListView) screen.findViewById(R.id.zhu);
		ListView letters = (ListView) screen.findViewById(R.id.fu_zhu);
		waitFor(() -> groups.getAdapter() != null);
		settle();
		int b = names(letters, R.id.zimu_xiao).indexOf("B");
		letters.performItemClick(null, b, b);
		settle();
		// With one group per letter in index order, the tapped letter's position is also its
		// group's position.
		assertEquals(b, groups.getFirstVisiblePosition());
		// After the scroll, child 0 is the first visible group, B's.
		View group = groups.getChildAt(0);
		assertEquals("B", ((TextView) group.findViewById(R.id.zimu_hua)).getText().toString());
		ListView drugs = (ListView) group.findViewById(R.id.yaoping);
		assertEquals(Arrays.asList("布洛芬缓释胶囊", "板蓝根颗粒", "苯磺酸氨氯地平片"), names(drugs));
		drugs.performItemClick(null, 2, 2);
		assertDrugShown(next(screen), "苯磺酸氨氯地平片", "辉瑞制药有限公司", "5mg×28片", "32.60");

		// a search keeps each letter's group, with only the drugs that match
		((EditText) screen.findViewById(R.id.sousuo)).setText("地平");
		// The search rebuilds the groups, so B's group is built fresh from the adapter to read its
		// filtered drugs.
		drugs = (ListView) groups.getAdapter().getView(b, null, groups).findViewById(R.id.yaoping);
		assertEquals(Arrays.asList("苯磺酸氨氯地平片"), names(drugs));
		drugs.performItemClick(null, 0, 0);
		assertDrugShown(next(screen), "苯磺酸氨氯地平片", "辉瑞制药有限公司", "5mg×28片", "32.60");
	}

	@Test
	public void drugScreensCloseTheirDialogWithoutANetwork() {
		logIn();
		offline();
		// Each screen is opened without extras while offline, and each must still close its
		// loading dialog.
		for (Class<? extends Activity> screen : Arrays.asList(Yaoping_shixian.class, Drug_activty.class, Drug.class)) {
			open(screen, null);
			waitFor(AppTestBase::answered);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	private static void assertDrugShown(Activity drug, String name, String maker, String spec, String price) {
		ListView detail = (ListView) drug.findViewById(R.id.drug_list);
		waitFor(() -> detail.getAdapter() != null);
		// The detail list holds exactly the one drug asked for.
		assertEquals(1, detail.getAdapter().getCount());
		assertEquals(Arrays.asList(name, maker, spec, price), Arrays.asList(rowText(detail, 0, R.id.drug_name),
				rowText(detail, 0, R.id.production), rowText(detail, 0, R.id.norms), rowText(detail, 0, R.id.price)));
	}

	/** Lets the main looper run its pending frames, so lists lay out their rows. */
	static void settle() {
		// 100 ms of main-looper time is enough for pending layout and scroll work in these tests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String rowText(ListView list, int position, int id) {
		// A null convertView makes the adapter build a fresh row, so rows off screen can be read
		// too.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> names(ListView list) {
		// Drug rows, and the flat list's letter headers, show their name in drug_name.
		return names(list, R.id.drug_name);
	}

	static List<String> names(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		// Reads every adapter position, not just the rows laid out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(rowText(list, i, id));
		}
		return out;
	}
}
