/*
 * Drives the payment screens in Robolectric against the test server's state. Each test creates an
 * order with server.state().newOrder, opens Pay_success with the extras its callers pass, taps a
 * payment way and then yes_pay, and checks the toasts, the started Pay_ed screen or the order's
 * fields on the server. The alipay helper combines the two taps with the wait for the next
 * activity, and other test classes can reuse it because it is package-visible. The payment way
 * must be tapped before yes_pay, or the screen only toasts a prompt. offline and serverAnswers
 * switch the following requests to a failure or a canned reply.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay_success with Alipay (the stand-in pays nothing; the server's verdict decides) and WeChat, and Pay_ed's
 * result for each kind of payment. Each test opens its own order, as the screens that lead here do.
 */
public class PayTest extends AppTestBase {
	private static String newOrder(String kind, String fee) {
		// Only the PayOrderCode assigned by the server is kept. The fee given here is a bare
		// number, without the 元 that the screens show.
		return server.state().newOrder("1", kind, fee).get("PayOrderCode").getAsString();
	}

	/** Pay_success as its callers open it: class (1 registration, 2 inpatient, 4 check order), amount, order. */
	private static Pay_success paying(String cls, String amount, String code) {
		logIn();
		Intent intent = new Intent();
		intent.putExtra("class", cls);
		// "wokao" holds the amount as the caller shows it, for example "85.00元" for a check order
		// and a bare "500" for an inpatient payment. "wokao2" holds the order code that the server
		// looks up.
		intent.putExtra("wokao", amount);
		intent.putExtra("wokao2", code);
		return open(Pay_success.class, intent);
	}

	/** Pays with Alipay and opens the result screen. */
	static Activity alipay(final Pay_success screen) {
		click(screen, R.id.pay_bao);
		click(screen, R.id.yes_pay);
		// The payment request answers asynchronously, so the test polls for the start of Pay_ed
		// instead of reading it right after the click.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Activity result = next(screen);
		assertEquals(Pay_ed.class, result.getClass());
		return result;
	}

	@Test
	public void alipayOfAnUnpaidOrderShowsThatNothingWasPaid() {
		Pay_success screen = paying("2", "500", newOrder("住院预交款", "500"));
		// No payment way has been chosen yet, so yes_pay only toasts and starts nothing. The same
		// screen then goes on to pay.
		click(screen, R.id.yes_pay);
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).peekNextStartedActivity());

		// The order's IsPay was never set, so the server reports failure, and Pay_ed hides both
		// follow-on buttons.
		Activity result = alipay(screen);
		assertEquals("支付失败", text(result, R.id.pay_string));
		assertEquals("请尽快付款切勿延误病情", text(result, R.id.wuwei));
		assertEquals(View.GONE, result.findViewById(R.id.appointment_ta).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.back_home).getVisibility());
	}

	@Test
	public void aPaidOrderShowsSuccessForEachKindOfPayment() {
		String[][] kinds = { // class, amount, then Pay_ed's pay_string, wuwei, appointment_ta and where it leads
				{ "1", "12", "挂号成功", "您已付费成功请尽快到我院就诊", "我的挂号", Mine_Appointment1.class.getName() },
				{ "4", "85.00元", "检查单支付", "您已付费成功", "检查单支付", MainActivity.class.getName() },
				{ "2", "800", "支付成功", "您已缴费成功请尽快办理入院手续", null, null } };
		for (String[] kind : kinds) {
			// The server fee drops the 元, so "85.00元" becomes "85.00". The "kind N" label only
			// keeps the orders apart.
			String code = newOrder("kind " + kind[0], kind[1].replace("元", ""));
			// Setting IsPay to "1" before paying is what makes the verdict a success here.
			server.state().order(code).addProperty("IsPay", "1");
			Activity result = alipay(paying(kind[0], kind[1], code));
			// The class is passed as the assertion message, so a failure names the row that broke.
			assertEquals(kind[0], "支付成功", text(result, R.id.affirm_ed));
			assertEquals(kind[0], kind[2], text(result, R.id.pay_string));
			assertEquals(kind[0], kind[3], text(result, R.id.wuwei));
			View next = result.findViewById(R.id.appointment_ta);
			if (kind[4] == null) {
				assertEquals(View.GONE, next.getVisibility());
				assertEquals(View.GONE, result.findViewById(R.id.back_home).getVisibility());
			} else {
				assertEquals(kind[4], text(result, R.id.appointment_ta));
				click(result, R.id.appointment_ta);
				assertEquals(kind[5], shadowOf(result).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void wechatAsksTheServerForAPrepayOfTheAmountInFen() {
		final String code = newOrder("处方药费", "8.40");
		final Pay_success screen = paying("4", "8.40元", code);
		click(screen, R.id.pay_wei);
		click(screen, R.id.yes_pay);
		final JsonObject order = server.state().order(code);
		waitFor(() -> order.has("PrepayId"));
		// WeChat amounts go to the server in fen: 8.40 × 100 = 840. IsPay stays "0" and no screen
		// starts, because only the prepay has been requested.
		assertEquals("840", order.get("PrepayFee").getAsString());
		assertEquals("0", order.get("IsPay").getAsString());
		assertNull(shadowOf(screen).peekNextStartedActivity());
	}

	@Test
	public void aCancelledOrderIsNotPaid() {
		// This code was not made by newOrder. The server is expected to answer for it with the
		// cancelled-check-order toast, and the screen stays open and starts nothing.
		final Pay_success screen = paying("4", "35.00元", "PO202405021400000006");
		click(screen, R.id.pay_bao);
		click(screen, R.id.yes_pay);
		waitFor(() -> "检验检查单已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).peekNextStartedActivity());
	}

	/** A signing reply without its status pays on as usual; with no network the dialog closes and the patient is told. */
	@Test
	public void aFailedSigningClosesTheDialogAndSaysSo() {
		final Pay_success screen = paying("2", "500", newOrder("住院预交款", "500"));
		// The next request gets this canned reply, a signing answer with an empty mysign and no
		// status field.
		serverAnswers("{\"mysign\":\"\"}");
		click(screen, R.id.pay_bao);
		click(screen, R.id.yes_pay);
		waitFor(() -> answered());
		// Once that reply is handled, offline makes the next request fail with no connection, so
		// the second tap takes the error path.
		offline();
		click(screen, R.id.yes_pay);
		waitFor(() -> answered());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The toast shows the error's toString.
		assertEquals(new NoConnectionError().toString(), ShadowToast.getTextOfLatestToast());
		click(screen, R.id.pay_wei);
		click(screen, R.id.yes_pay);
		waitFor(() -> answered());
		// Two toasts in all: the no-connection one from Alipay, and one from the WeChat try, which
		// is also made offline.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void commonPayLeadsToTheBookingDoneScreen() {
		Common_pay screen = open(Common_pay.class, null);
		// The started activity is read straight after the click, with no wait.
		click(screen, R.id.pay_now);
		assertEquals(Accomplish_num.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
