/*
 * Robolectric tests for the clinic payment screens against the test server. Onlien_Frement lists
 * orders under an unpaid tab and a paid tab, Pay_xq shows one order's items, and Not_lien gathers
 * a patient's unpaid prescriptions into one order; each passes amount and order code to
 * Pay_success as intent extras. Row helpers come from InpatientTest. Several tests replace the
 * server's answer with serverAnswers or go offline. One stops Request_into.requestQueue and sets
 * it to null, so that the next requests get the server's usual answers again.
 */
package com.example.enjoyor;

import static com.example.enjoyor.InpatientTest.row;
import static com.example.enjoyor.InpatientTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.NoConnectionError;
import com.example.enjoyor.fragment.Onlien_Frement;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Autil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Clinic orders (Onlien_Frement → Pay_xq) and unpaid prescriptions (Not_lien), each on to Pay_success. */
public class ClinicOrderTest extends AppTestBase {
	/**
	 * Reads a text view inside a list row view, using InpatientTest's helper.
	 */
	private static String text(View row, int id) {
		return InpatientTest.text(row, id);
	}

	@Test
	public void clinicOrdersByTabThenDetailThenPayment() {
		logIn();
		final Onlien_Frement orders = open(Onlien_Frement.class, null);
		// rows gives -1 while the list has no adapter, as asserted for Pay_xq at the end, so
		// waiting for >= 0 waits for the first reply.
		waitFor(() -> rows(orders, R.id.pay_dan) >= 0);
		// The unpaid tab holds three orders; the third is cancelled.
		assertEquals(3, rows(orders, R.id.pay_dan));
		View ct = row(orders, R.id.pay_dan, 0);
		assertEquals("李敏(线下开单)", text(ct, R.id.yi_name));
		assertEquals("2024-05-06 10:10", text(ct, R.id.kaidan_time));
		assertEquals("胸部CT平扫", text(ct, R.id.zhen_text));
		assertEquals("220.50元", text(ct, R.id.money_num));
		// A cancelled order's button reads 已取消 and can't be pressed.
		Button cancelled = (Button) row(orders, R.id.pay_dan, 2).findViewById(R.id.go_pay);
		assertEquals("已取消", cancelled.getText().toString());
		assertFalse(cancelled.isEnabled());

		// The paid tab lists only the paid order, with its status shown and its pay button hidden.
		click(orders, R.id.visit_ed);
		assertEquals(1, rows(orders, R.id.pay_dan));
		View paid = row(orders, R.id.pay_dan, 0);
		assertEquals("已缴费", text(paid, R.id.quna));
		assertEquals(View.GONE, paid.findViewById(R.id.go_pay).getVisibility());

		click(orders, R.id.not_visit_view);
		ListView list = (ListView) orders.findViewById(R.id.pay_dan);
		// Position 2 is the cancelled order, and clicking it must start no activity; peek leaves
		// the queue untouched for the next check.
		list.performItemClick(null, 2, 0); // a cancelled order opens nothing
		assertNull(shadowOf(orders).peekNextStartedActivity());
		// The row's own pay button goes straight to payment, passing the amount as "wokao", the
		// order code as "wokao2" and "4" as "class".
		assertTrue(row(orders, R.id.pay_dan, 0).findViewById(R.id.go_pay).performClick());
		Intent fromRow = shadowOf(orders).getNextStartedActivity();
		assertEquals("220.50元", fromRow.getStringExtra("wokao"));
		assertEquals("PO202405061010000005", fromRow.getStringExtra("wokao2"));
		assertEquals("4", fromRow.getStringExtra("class"));

		// Clicking the row body instead opens the order's detail screen.
		list.performItemClick(null, 1, 0);
		final Activity detail = next(orders);
		assertEquals(Pay_xq.class, detail.getClass());
		assertEquals("王建国(app订单)", text(detail, R.id.dname1));
		assertEquals("2024-05-06", text(detail, R.id.time));
		assertEquals("85.00元", text(detail, R.id.money_mun));
		// The detail's item list arrives in its own reply, so the test waits for its two items.
		waitFor(() -> rows(detail, R.id.pay_list) == 2);
		assertEquals("血常规", text(row(detail, R.id.pay_list, 0), R.id.xm_name));
		assertEquals("60.00元", text(row(detail, R.id.pay_list, 1), R.id.money_pay));

		click(detail, R.id.go_pay);
		// Paying from the detail screen leaves 3 in Autil.orderKind, while the row button above
		// passed "4" in the intent.
		assertEquals(3, Autil.orderKind);
		Activity paying = next(detail);
		assertEquals(Pay_success.class, paying.getClass());
		assertEquals("PO202405060930000004", paying.getIntent().getStringExtra("wokao2"));
		assertEquals("检查单支付", text(paying, R.id.titl_text));
		// This path shows the amount without the 元 suffix, unlike the prescription payment below.
		assertEquals("85.00", text(paying, R.id.money_s));
	}

	/** Whichever tab the last visit left, a new screen starts on 待缴费, whose rows open their order. */
	@Test
	public void aNewVisitStartsOnTheUnpaidTab() {
		logIn();
		// This first screen is left on the paid tab, and the new one must still start with the
		// three unpaid orders.
		click(open(Onlien_Frement.class, null), R.id.visit_ed);
		final Onlien_Frement orders = open(Onlien_Frement.class, null);
		waitFor(() -> rows(orders, R.id.pay_dan) == 3);
		((ListView) orders.findViewById(R.id.pay_dan)).performItemClick(null, 1, 0);
		assertEquals(Pay_xq.class, next(orders).getClass());
	}

	@Test
	public void unpaidPrescriptionsAreGatheredIntoOneOrder() {
		logIn();
		final Not_lien drugs = open(Not_lien.class, null);
		// pay_gone becomes visible once the prescriptions have loaded; the empty icon stays
		// hidden.
		waitFor(() -> drugs.findViewById(R.id.pay_gone).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, drugs.findViewById(R.id.not_lien_icon).getVisibility());
		assertEquals("开单医生:王建国", text(drugs, R.id.dctorName));
		assertEquals(3, rows(drugs, R.id.not_list));
		assertEquals("复方甘草片 100片", text(row(drugs, R.id.not_list, 2), R.id.fee_name));
		// The total of the three prescriptions.
		assertEquals("50.50元", text(drugs, R.id.money_num));

		click(drugs, R.id.go_pay);
		// Paying asks the server to create the order before Pay_success starts, so the test waits
		// for the start.
		waitFor(() -> shadowOf(drugs).peekNextStartedActivity() != null);
		Activity paying = next(drugs);
		assertEquals(Pay_success.class, paying.getClass());
		assertEquals("50.50元", text(paying, R.id.money_s));
		String code = paying.getIntent().getStringExtra("wokao2");
		// The server's new order carries the same fee, and each prescription of user 1 now points
		// at that order's code.
		assertEquals("50.50", server.state().order(code).get("Fee").getAsString());
		for (JsonElement p : server.state().list("prescriptions")) {
			JsonObject drug = p.getAsJsonObject();
			if (drug.get("User_ID").getAsString().equals("1")) {
				assertEquals(code, drug.get("PayOrderCode").getAsString());
			}
		}
	}

	@Test
	public void aPatientWithNothingToPaySeesTheEmptyScreens() {
		// Opens a session for a second patient, who has nothing to pay.
		storeSession(server.state().openSession(server.state().userByPhone("13900139000")), "2", "13900139000");
		final Not_lien drugs = open(Not_lien.class, null);
		// The closing dialog marks the empty reply as handled.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, drugs.findViewById(R.id.not_lien_icon).getVisibility());
		assertEquals(View.GONE, drugs.findViewById(R.id.pay_gone).getVisibility());

		final Onlien_Frement orders = open(Onlien_Frement.class, null);
		waitFor(() -> rows(orders, R.id.pay_dan) == 0);
		assertEquals(View.VISIBLE, orders.findViewById(R.id.null_icon).getVisibility());
	}

	/** Back on the screen, the tab shown keeps its own list, also after a first reply that carried a status. */
	@Test
	public void comingBackKeepsTheTabShown() {
		logIn();
		// The first reply carries only a status and no list.
		serverAnswers("{\"status\":\"602\"}");
		ActivityController<Onlien_Frement> controller = Robolectric.buildActivity(Onlien_Frement.class).setup();
		waitFor(() -> answered());
		// Stopping the queue and clearing it lets the requests after it get the server's usual
		// answers again.
		Request_into.requestQueue.stop();
		Request_into.requestQueue = null; // the stand-in answers again
		click(controller.get(), R.id.visit_ed);
		// The restart cycle fetches again, and the paid tab picked before it must still be the one
		// listed.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> answered());
		assertEquals(1, rows(controller.get(), R.id.pay_dan));
		assertEquals("已缴费", text(row(controller.get(), R.id.pay_dan, 0), R.id.quna));
	}

	/** No network, or a reply without its list: the screens list nothing, close their dialog and say what failed. */
	@Test
	public void noNetworkOrNoListShowsNothing() {
		logIn();
		offline();
		open(Not_lien.class, null);
		waitFor(() -> answered());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The toast shows the Volley error's own text.
		assertEquals(new NoConnectionError().toString(), ShadowToast.getTextOfLatestToast());

		// An empty object answers all three screens: none of them gets a list to show.
		serverAnswers("{}");
		Onlien_Frement orders = open(Onlien_Frement.class, null);
		Not_lien drugs = open(Not_lien.class, null);
		Pay_xq detail = open(Pay_xq.class, new Intent().putExtra("money", "85.00").putExtra("time", "2024-05-06T09:30:00")
				.putExtra("Onlien", "1"));
		waitFor(() -> answered());
		assertEquals(0, rows(orders, R.id.pay_dan));
		assertEquals(View.VISIBLE, drugs.findViewById(R.id.not_lien_icon).getVisibility());
		// -1 shows that Pay_xq's item list never got an adapter.
		assertEquals(-1, rows(detail, R.id.pay_list));
		// An empty result list hides the pay area as well.
		serverAnswers("{\"DoctorName\":\"\",\"result\":[]}");
		drugs = open(Not_lien.class, null);
		waitFor(() -> answered());
		assertEquals(View.GONE, drugs.findViewById(R.id.pay_gone).getVisibility());
	}
}
