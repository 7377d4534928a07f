/*
 * Tests that walk from the home tab into the hospital pages and check the data the server seeds
 * for them. row renders one adapter row and reads a TextView from it, and tab clicks a tab and
 * then idles the main looper so posted work runs before the asserts. The hospital list, department
 * page, doctor list, symptom list and full doctor list form one test, because each screen is
 * reached only by an item click on the one before it.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.enjoyor.util.ChangeAddressDialog;
import com.example.enjoyor.util.Recommend_util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Hospital pages: Hospital_synopsis and its map, Subscribe_Activty → Hospittal_details → Cardiovascular_Activty. */
public class HospitalTest extends AppTestBase {

	private static String row(ListView list, int position, int id) {
		// A null convertView makes the adapter inflate a fresh row for that position; the view
		// under id must be a TextView.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void tab(android.app.Activity screen, int id) {
		click(screen, id);
		// Idling runs what the click posted, so the tab's content and its underline visibility are
		// updated before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void synopsisAndMap() {
		logIn();
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.banner_icon);
		final Hospital_synopsis synopsis = (Hospital_synopsis) next(main);
		// The introduction fills from an asynchronous reply; the name, address and phone checks
		// rely on the same reply having arrived.
		waitFor(() -> !text(synopsis, R.id.hospital_js).isEmpty());
		assertEquals("示例康复中心", text(synopsis, R.id.hospital_name_text));
		assertEquals("示例市健康路88号", text(synopsis, R.id.hospital_addasser_text));
		assertEquals("0571-88001000", text(synopsis, R.id.phone_shuzi));
		assertTrue(text(synopsis, R.id.hospital_js).contains("三级甲等"));

		click(synopsis, R.id.textView2);
		final Baidu map = (Baidu) next(synopsis);
		waitFor(() -> !text(map, R.id.bmapView).isEmpty());
		// The map screen puts the hospital name and address on two lines of bmapView.
		assertEquals("示例康复中心\n示例市健康路88号", text(map, R.id.bmapView));
	}

	@Test
	public void hospitalListToDepartmentPage() {
		logIn();
		MainActivity main = open(MainActivity.class, null);
		click(main, R.id.hospital_name);
		Subscribe_Activty subscribe = (Subscribe_Activty) next(main);
		ListView hospitals = (ListView) subscribe.findViewById(R.id.subscribe_hospital);
		assertEquals(7, hospitals.getAdapter().getCount());
		assertEquals("三级甲等", row(hospitals, 0, R.id.dengji));

		// the province/city picker opens on 安徽/安庆
		click(subscribe, R.id.dialog);
		Dialog picker = ShadowDialog.getLatestDialog();
		// ChangeAddressDialog must be the latest dialog and already showing.
		assertTrue(picker instanceof ChangeAddressDialog && picker.isShowing());
		NumberPicker province = (NumberPicker) picker.findViewById(R.id.wv_address_province);
		NumberPicker city = (NumberPicker) picker.findViewById(R.id.wv_address_city);
		assertEquals("安徽", province.getDisplayedValues()[province.getValue()]);
		assertEquals("安庆", city.getDisplayedValues()[city.getValue()]);
		// performClick returns true only when a listener ran, and confirming must close the
		// picker.
		assertTrue(picker.findViewById(R.id.btn_myinfo_sure).performClick());
		assertFalse(picker.isShowing());

		// A null view and id 0 still fire the list's item listener for position 0.
		hospitals.performItemClick(null, 0, 0);
		Hospittal_details details = (Hospittal_details) next(subscribe);
		// The department list fills from posted work, so the looper is idled before counting its
		// 13 rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(13, ((ListView) details.findViewById(R.id.big_subject)).getAdapter().getCount());

		tab(details, R.id.hospital_2);
		assertTrue(text(details, R.id.introduce).trim().startsWith("示例康复中心"));
		// Each tab shows only its own underline: hospital_2_lien visible and hospital_1_lien gone.
		assertEquals(View.VISIBLE, details.findViewById(R.id.hospital_2_lien).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.hospital_1_lien).getVisibility());
		tab(details, R.id.hospital_3);
		assertTrue(text(details, R.id.introduce).startsWith("1. 请携带身份证"));
		// Going back to the first tab comes before the click on the department list.
		tab(details, R.id.hospital_1);

		((ListView) details.findViewById(R.id.big_subject)).performItemClick(null, 0, 0);
		Cardiovascular_Activty page = (Cardiovascular_Activty) next(details);
		shadowOf(Looper.getMainLooper()).idle();
		ListView doctors = (ListView) page.findViewById(R.id.doctor_list);
		assertEquals(9, doctors.getAdapter().getCount());
		assertEquals("张君宝", row(doctors, 0, R.id.doctor_name));

		tab(page, R.id.hospital_2_cardiov);
		ListView symptoms = (ListView) page.findViewById(R.id.recommend_list);
		assertEquals(4, symptoms.getAdapter().getCount());
		assertEquals("房颤", row(symptoms, 1, R.id.symptom));
		// Tapping the symptom at position 1 starts Recommend_list and leaves its name where
		// Recommend_util.nam() returns it.
		symptoms.performItemClick(null, 1, 0);
		Intent doctorsForSymptom = shadowOf(page).getNextStartedActivity();
		assertEquals(Recommend_list.class.getName(), doctorsForSymptom.getComponent().getClassName());
		assertEquals("房颤", Recommend_util.nam().getName());

		// more opens Technical_complete, which lists all nine doctors; the last one is at position
		// 8.
		click(page, R.id.more);
		Technical_complete all = (Technical_complete) next(page);
		ListView list = (ListView) all.findViewById(R.id.technical);
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("赤练", row(list, 8, R.id.doctor_name));
	}
}
