/*
 * Walks the report screens as a logged-in user. It goes from the Get_report hub to the lab or
 * image list, types into the sousuo box to filter rows by name, taps the remaining row and checks
 * the detail screen. Rows are read with DrugPriceTest's names and rowText. The tests wait for each
 * adapter, since it is set only once the server has answered. Filtering takes effect as soon as
 * the text is set, because counts are checked with no wait. After a filter, position 0 is the row
 * that is left, so the detail shown must be that report's and not the first of the full list.
 */
package com.example.enjoyor;

import static com.example.enjoyor.DrugPriceTest.names;
import static com.example.enjoyor.DrugPriceTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Reports: Get_report → Report_fruit (GetClinireportResult) → Jianyan (GetClinireportResultMX); Image_fruit (GetJCResultMX) → Image_bao. */
public class ReportTest extends AppTestBase {

	@Test
	public void labReportsFilterByNameAndATapOnAFilteredRowOpensThatReport() {
		logIn();
		Get_report hub = open(Get_report.class, null);
		click(hub, R.id.biochemistry_view);
		Activity reports = next(hub);
		ListView rows = (ListView) reports.findViewById(R.id.report_list);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(View.GONE, reports.findViewById(R.id.icon_null_pay).getVisibility());
		assertEquals(Arrays.asList("血常规", "肝功能", "尿常规"), names(rows, R.id.shiyan_name));
		assertEquals("2024-05-06", rowText(rows, 0, R.id.time_name));

		EditText search = (EditText) reports.findViewById(R.id.sousuo);
		search.setText("心电图");
		// A search with no match leaves an adapter with zero rows, not a missing adapter.
		assertEquals(0, rows.getAdapter().getCount());
		search.setText("肝");
		assertEquals(Arrays.asList("肝功能"), names(rows, R.id.shiyan_name));
		rows.performItemClick(null, 0, 0);

		Activity report = next(reports);
		assertEquals("张伟", text(report, R.id.man_name));
		assertEquals("2024-04-28", text(report, R.id.jianyan_time));
		ListView items = (ListView) report.findViewById(R.id.jianyan_list);
		waitFor(() -> items.getAdapter() != null);
		assertEquals(Arrays.asList("丙氨酸氨基转移酶", "天门冬氨酸氨基转移酶", "总胆红素", "白蛋白"), names(items, R.id.item_name));
		assertEquals("25.1", rowText(items, 2, R.id.normal_num));
		assertEquals("0-21.0", rowText(items, 2, R.id.check));
		// The high or low mark is the background of sign_icon. A row without one has none. Row 2
		// gets xiangshang because 25.1 is above 0-21.0, and row 3 gets xiangxia.
		assertNull(mark(items, 0));
		assertEquals(R.drawable.xiangshang, shadowOf(mark(items, 2)).getCreatedFromResId());
		assertEquals(R.drawable.xiangxia, shadowOf(mark(items, 3)).getCreatedFromResId());
	}

	@Test
	public void imageReportsFilterByNameAndATapOnAFilteredRowOpensThatReport() {
		logIn();
		Get_report hub = open(Get_report.class, null);
		click(hub, R.id.image_view);
		Activity reports = next(hub);
		ListView rows = (ListView) reports.findViewById(R.id.image_list);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(Arrays.asList("胸部CT平扫", "腹部彩超", "腰椎正侧位片"), names(rows, R.id.item_name_img));

		EditText search = (EditText) reports.findViewById(R.id.sousuo);
		search.setText("核磁");
		assertEquals(0, rows.getAdapter().getCount());
		search.setText("彩超");
		assertEquals(Arrays.asList("腹部彩超"), names(rows, R.id.item_name_img));
		rows.performItemClick(null, 0, 0);

		Activity report = next(reports);
		assertEquals("2024-04-20", text(report, R.id.jianyan_time));
		assertEquals("李静", text(report, R.id.man_name));
		assertEquals("肝、胆、胰、脾、双肾未见明显异常。", text(report, R.id.xiangq));
	}

	@Test
	public void aPatientWithoutReportsIsToldSo() {
		// This user gets a real session but has no reports. The list screen toasts, sets no
		// adapter and shows the empty icon.
		storeSession(server.state().openSession(server.state().userByPhone("13900139000")), "2", "13900139000");
		Activity reports = open(Report_fruit.class, null);
		waitFor(() -> "没有数据响应，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((ListView) reports.findViewById(R.id.report_list)).getAdapter());
		assertEquals(View.VISIBLE, reports.findViewById(R.id.icon_null_pay).getVisibility());
	}

	private static Drawable mark(ListView items, int position) {
		// Builds a fresh view for the given row and returns its sign_icon background, which is
		// null when the row has no mark.
		return items.getAdapter().getView(position, null, items).findViewById(R.id.sign_icon).getBackground();
	}
}
