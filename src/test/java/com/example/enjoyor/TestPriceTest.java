/*
 * Checks Project_list as a logged-in user. The main list zhu holds single-letter header rows, each
 * followed by its items, and fu_zhu is a letter index. A tap on an index letter scrolls the main
 * list to that header, and settle lets the scroll run. Text in sousuo replaces the list with the
 * items whose names contain it, without headers, and takes effect with no wait. Clearing the text
 * restores the full list and the index.
 */
package com.example.enjoyor;

import static com.example.enjoyor.DrugPriceTest.names;
import static com.example.enjoyor.DrugPriceTest.rowText;
import static com.example.enjoyor.DrugPriceTest.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

/** Test prices: Project_list (GetFitem), its letter index and its search. */
public class TestPriceTest extends AppTestBase {

	@Test
	public void testPricesJumpToALetterAndFilterByName() {
		logIn();
		Project_list screen = open(Project_list.class, null);
		ListView rows = (ListView) screen.findViewById(R.id.zhu);
		ListView letters = (ListView) screen.findViewById(R.id.fu_zhu);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals("项目列表", text(screen, R.id.xmxq));
		assertEquals(View.GONE, screen.findViewById(R.id.icon_null_pay).getVisibility());
		// Header rows such as "B" come before their items, and here names reads the rows of the
		// main list.
		assertEquals(Arrays.asList("B", "丙型肝炎抗体检测", "病理活检", "C"), names(rows).subList(0, 4));
		assertEquals("45.00元", rowText(rows, 1, R.id.qian));

		// The index position of H is looked up from the index's own rows, so the tap lands on H
		// however many letters come before it.
		int h = names(letters, R.id.zimu_xiao).indexOf("H");
		letters.performItemClick(null, h, h);
		settle();
		assertEquals("H", names(rows).get(rows.getFirstVisiblePosition()));

		EditText search = (EditText) screen.findViewById(R.id.sousuo);
		search.setText("CT");
		// Matches can come from anywhere in a name, and header rows are left out of the filtered
		// list.
		assertEquals(Arrays.asList("CT平扫（头部）", "CT平扫（胸部）"), names(rows));
		assertEquals("300.00元", rowText(rows, 1, R.id.qian));
		search.setText("CT增强");
		assertEquals(0, rows.getAdapter().getCount());
		// a search after one without hits still filters the whole list
		search.setText("功能");
		assertEquals(Arrays.asList("肝功能全套", "甲状腺功能五项", "肾功能"), names(rows));
		// a cleared search brings back the letter headers and the letter index
		search.setText("");
		assertEquals(Arrays.asList("B", "丙型肝炎抗体检测", "病理活检", "C"), names(rows).subList(0, 4));
		letters.performItemClick(null, h, h);
		settle();
		assertEquals("H", names(rows).get(rows.getFirstVisiblePosition()));
	}
}
