/*
 * Tests for inpatient billing: Behospital's unpaid bill list and its deposit field, and Zd_bill's
 * paid list, against the seeded server. The helpers read lists by rendering rows straight from
 * their adapters. rows returns -1 when no adapter was ever set, which tells a list that was never
 * filled from one filled with nothing. Restarting the activity through its controller makes it
 * reload, so a test can watch a new deposit order count as unpaid until the server marks it paid,
 * and then appear among the paid bills.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hospital.Hospital;

/** Inpatient bills: Behospital's unpaid bills and deposit, Zd_bill's paid bills. */
public class InpatientTest extends AppTestBase {
	static int rows(Activity a, int listId) {
		ListAdapter adapter = ((ListView) a.findViewById(listId)).getAdapter();
		// -1 when no adapter is set, otherwise the adapter's row count, which can be 0.
		return adapter == null ? -1 : adapter.getCount();
	}

	static View row(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		// Each call inflates a fresh row, so views returned earlier are not updated by later data.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The first row of the list whose view id shows that text, or null. */
	static View rowShowing(Activity a, int listId, int id, String shown) {
		// Rows are compared by exact text, and the first match wins; with no adapter rows gives
		// -1, the loop never runs and the result is null.
		for (int i = 0; i < rows(a, listId); i++) {
			View row = row(a, listId, i);
			if (shown.equals(text(row, id))) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void depositOpensAnOrderThatTurnsIntoAPaidBillOncePaid() {
		logIn();
		ActivityController<Behospital> controller = Robolectric.buildActivity(Behospital.class).setup();
		final Behospital screen = controller.get();
		waitFor(() -> rows(screen, R.id.list_not_bill) > 0);
		// The count before the deposit is kept so the reloads below can compare against it.
		final int unpaid = rows(screen, R.id.list_not_bill);
		View seeded = rowShowing(screen, R.id.list_not_bill, R.id.money_num, "1326.80");
		assertEquals("2024-05-04", text(seeded, R.id.bill_time));
		assertEquals("还需支付：1326.80", text(seeded, R.id.zhifu_num));

		((TextView) screen.findViewById(R.id.into_text)).setText("300");
		click(screen, R.id.now_pay_num);
		// The payment screen starts only after the server has created the order, so the test waits
		// for the intent.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent pay = shadowOf(screen).peekNextStartedActivity();
		assertEquals("2", pay.getStringExtra("class"));
		assertEquals("300", pay.getStringExtra("wokao"));
		// wokao2 carries the new order's code; the server holds it for 300 with IsPay "0".
		JsonObject order = server.state().order(pay.getStringExtra("wokao2"));
		assertEquals("300", order.get("Fee").getAsString());
		assertEquals("0", order.get("IsPay").getAsString());
		Activity paying = next(screen);
		assertEquals(Pay_success.class, paying.getClass());
		assertEquals("住院支付", text(paying, R.id.titl_text));
		assertEquals("300", text(paying, R.id.money_s));

		// Back on the list the deposit waits as an unpaid bill, until its order is paid.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> rows(screen, R.id.list_not_bill) == unpaid + 1);
		// Setting IsPay to "1" on the server and reloading must bring the count back to the
		// original.
		order.addProperty("IsPay", "1");
		controller.pause().stop().restart().start().resume();
		waitFor(() -> rows(screen, R.id.list_not_bill) == unpaid);

		click(screen, R.id.view_be);
		final Activity paid = next(screen);
		assertEquals(Zd_bill.class, paid.getClass());
		waitFor(() -> rows(paid, R.id.bill_list) > 0);
		assertEquals(View.GONE, paid.findViewById(R.id.no_jf_icon).getVisibility());
		// The paid deposit is dated today, the seeded 3000 bill keeps 2024-04-20, and the unpaid
		// 1326.80 bill is absent.
		assertEquals(Hospital.now("yyyy-MM-dd"),
				text(rowShowing(paid, R.id.bill_list, R.id.fee_num_bill, "300"), R.id.fee_name_bill));
		assertEquals("2024-04-20", text(rowShowing(paid, R.id.bill_list, R.id.fee_num_bill, "3000"), R.id.fee_name_bill));
		assertNull(rowShowing(paid, R.id.bill_list, R.id.fee_num_bill, "1326.80"));
	}

	@Test
	public void depositMustBeAMultipleOfAHundredAndABillPaysItsOwnOrder() {
		logIn();
		final Behospital screen = open(Behospital.class, null);
		waitFor(() -> rows(screen, R.id.list_not_bill) > 0);
		// The order count is recorded to prove the rejected amounts create no order.
		int orders = server.state().list("orders").size();
		for (String amount : new String[] { "", "50", "250", "1e3" }) {
			((TextView) screen.findViewById(R.id.into_text)).setText(amount);
			click(screen, R.id.now_pay_num);
			// Passing the amount as the message makes a failure name the input that slipped
			// through.
			assertEquals(amount, "预交款应为100的整数倍金额，请重新输入", ShadowToast.getTextOfLatestToast());
		}
		// None of the rejected amounts may start a screen or add an order.
		assertNull(shadowOf(screen).peekNextStartedActivity());
		assertEquals(orders, server.state().list("orders").size());
		((TextView) screen.findViewById(R.id.into_text)).setText("100");
		click(screen, R.id.now_pay_num);
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals("100", shadowOf(screen).getNextStartedActivity().getStringExtra("wokao"));

		View bill = rowShowing(screen, R.id.list_not_bill, R.id.money_num, "1326.80");
		// The bill's own button starts Pay_success without a server round trip, with its amount
		// and its existing order code.
		assertTrue(bill.findViewById(R.id.go_pay_bu).performClick());
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(Pay_success.class.getName(), pay.getComponent().getClassName());
		assertEquals("2", pay.getStringExtra("class"));
		assertEquals("1326.80", pay.getStringExtra("wokao"));
		assertEquals("PO202405040900000002", pay.getStringExtra("wokao2"));
	}

	/** No network: the dialog closes, at the start and after a deposit; a reply without bills lists none. */
	@Test
	public void failuresCloseTheDialog() {
		logIn();
		// With the network off, the loading dialog must close both when the screen opens and after
		// a deposit attempt.
		offline();
		Behospital screen = open(Behospital.class, null);
		waitFor(() -> answered());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((TextView) screen.findViewById(R.id.into_text)).setText("200");
		click(screen, R.id.now_pay_num);
		waitFor(() -> answered());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A reply with no bill list sets no adapter, so rows reports -1.
		serverAnswers("{}");
		screen = open(Behospital.class, null);
		waitFor(() -> answered());
		assertEquals(-1, rows(screen, R.id.list_not_bill));
	}
}
