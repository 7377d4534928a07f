/*
 * Each test logs in as the seeded patient, starts from MainActivity and follows the screens it
 * opens through next. It checks list counts, texts and pictures that come from the server.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;

/** Articles: Popularization → Kepu_text, Knowledge_data → Jibig_data, the process chart. */
public class ArticleTest extends AppTestBase {

	/** The picture the server sent, once it has replaced any placeholder (told apart by its width). */
	private static void loaded(final ImageView image, final int width) {
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
	}

	@Test
	public void articleListToArticle() {
		logIn();
		final MainActivity main = open(MainActivity.class, null);
		// A non-empty title shows the home tab's answer has arrived before its subject button is
		// used.
		waitFor(() -> !text(main, R.id.title_text).isEmpty());
		click(main, R.id.home_subject);
		Popularization list = (Popularization) next(main);
		ListView articles = (ListView) list.findViewById(R.id.popularztion_list);
		assertEquals(3, articles.getAdapter().getCount());
		// getView with no recycled view builds the row straight from the adapter, without laying
		// out the list.
		View second = articles.getAdapter().getView(1, null, articles);
		assertEquals("春季如何预防流感", ((TextView) second.findViewById(R.id.title_text)).getText().toString());
		loaded((ImageView) second.findViewById(R.id.qq_qietu1), 160);

		// Position 1 is the second article whose row was checked above, so the opened article must
		// carry its title.
		articles.performItemClick(null, 1, 0);
		Kepu_text article = (Kepu_text) next(list);
		assertEquals("春季如何预防流感", text(article, R.id.kepu_text));
		assertEquals("李淑芬", text(article, R.id.do_name));
		assertEquals("2024-04-22 15:05:00", text(article, R.id.kp_time));
		assertTrue(text(article, R.id.all_text).startsWith("流感高发季节"));
	}

	@Test
	public void bodyAreaToDiseases() {
		logIn();
		// onTab switches to the tab holding the knowledge entry only after the home tab's calls
		// have answered.
		MainActivity main = onTab(R.id.onlien);
		click(main, R.id.project_view_zs);
		Knowledge_data areas = (Knowledge_data) next(main);
		ListView list = (ListView) areas.findViewById(R.id.position_p);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("头部", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		Jibig_data diseases = (Jibig_data) next(areas);
		assertEquals("头部", text(diseases, R.id.textView_name));
		assertEquals(1, ((ListView) diseases.findViewById(R.id.position_jibing)).getAdapter().getCount());
	}

	@Test
	public void processChart() {
		logIn();
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.flowsheet);
		Flowsheet_liucheng chart = (Flowsheet_liucheng) next(main);
		// 480 is the chart picture's width; the check passes only once that picture has replaced
		// whatever was shown first.
		loaded((ImageView) chart.findViewById(R.id.flowsheet1), 480);
	}
}
