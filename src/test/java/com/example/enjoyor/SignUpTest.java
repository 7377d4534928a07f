/*
 * Drives Zhuce's two-step sign-up. askSms opens Zhuce from Login, types the phone and a captcha,
 * and asks for an SMS code. register types that code and a password and submits. The test server
 * records the SMS code for each phone, so tests read it with server.smsCode and can send a wrong
 * code on purpose. Every test draws a new phone from the counter, except the one that checks an
 * already registered phone. After a request the resend button counts down while disabled, and
 * comes back once the main looper has been advanced past the countdown.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.enjoyor.util.Code;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import hospital.Json;

/** Sign-up on Zhuce (picture captcha, SMS code, GetUserSave), the agreement page, and Welcome's two buttons. */
public class SignUpTest extends AppTestBase {
	/**
	 * Counter for fresh phone numbers of the form "136%08d".
	 */
	private static int phones;

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Zhuce, from Login's sign-up button, with the phone typed and the SMS code asked for with the given captcha (null: the one shown). */
	private static Zhuce askSms(String phone, String captcha) {
		Login login = open(Login.class, null);
		click(login, R.id.zhuce1);
		Zhuce zhuce = (Zhuce) next(login);
		type(zhuce, R.id.putin, phone);
		// Code.getInstance().getCode() reads the captcha currently shown, so passing null means a
		// correct captcha.
		type(zhuce, R.id.tux_text, captcha != null ? captcha : Code.getInstance().getCode());
		click(zhuce, R.id.zhuce1);
		return zhuce;
	}

	private static Zhuce askSms(final String phone) {
		Zhuce zhuce = askSms(phone, null);
		// The SMS request is asynchronous, so this form waits until the server holds a code for
		// the phone.
		waitFor(() -> server.smsCode(phone) != null);
		return zhuce;
	}

	private static void register(Zhuce zhuce, String smsCode, String password) {
		type(zhuce, R.id.Code, smsCode);
		type(zhuce, R.id.putin_psw, password);
		click(zhuce, R.id.zhuce);
	}

	@Test
	public void signUpThenLogIn() {
		final String phone = String.format("136%08d", ++phones);
		final Zhuce zhuce = askSms(phone);
		// During the countdown the button is disabled and its text begins with 剩.
		assertFalse(zhuce.findViewById(R.id.zhuce1).isEnabled());
		assertTrue(text(zhuce, R.id.zhuce1).startsWith("剩"));
		register(zhuce, server.smsCode(phone), "pass123");
		waitFor(() -> shadowOf(zhuce).peekNextStartedActivity() != null);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("pass123", Json.str(server.state().userByPhone(phone), "Password"));

		final Login login = (Login) next(zhuce);
		type(login, R.id.puyin_mun, phone);
		type(login, R.id.putin_psw1, "pass123");
		click(login, R.id.login);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// Advancing the main looper 120 seconds runs out the countdown. Afterwards the button is
		// enabled again and reads 再次获取.
		shadowOf(Looper.getMainLooper()).idleFor(120, TimeUnit.SECONDS);
		assertTrue(zhuce.findViewById(R.id.zhuce1).isEnabled());
		assertEquals("再次获取", text(zhuce, R.id.zhuce1));
	}

	@Test
	public void wrongCaptchaSendsNoSms() {
		String phone = String.format("136%08d", ++phones);
		Zhuce zhuce = askSms(phone, "0000");
		// A wrong captcha is refused on the screen with no countdown. Idling one more second
		// confirms that no SMS code was ever sent.
		assertEquals("请输入正确的手机号或验证码", ShadowToast.getTextOfLatestToast());
		assertTrue(zhuce.findViewById(R.id.zhuce1).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertNull(server.smsCode(phone));
	}

	@Test
	public void wrongSmsCodeRegistersNobody() {
		String phone = String.format("136%08d", ++phones);
		Zhuce zhuce = askSms(phone);
		// Picks a code that surely differs from the real one: "000000", or "111111" if the real
		// code is "000000".
		register(zhuce, server.smsCode(phone).equals("000000") ? "111111" : "000000", "pass123");
		waitFor(() -> "验证出错或已经注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(server.state().userByPhone(phone));
		assertNull(shadowOf(zhuce).getNextStartedActivity());
	}

	@Test
	public void registeredPhoneIsRefused() {
		String phone = "13800138000";
		Zhuce zhuce = askSms(phone);
		register(zhuce, server.smsCode(phone), "other99");
		waitFor(() -> "你已重复注册".equals(ShadowToast.getTextOfLatestToast()));
		// The registered phone still has exactly one user record, so the second sign-up added
		// nothing.
		assertEquals(1, server.state().findAll("users", "LoginName", phone).size());
		assertNull(shadowOf(zhuce).getNextStartedActivity());
	}

	@Test
	public void agreementPageFromZhuce() {
		Login login = open(Login.class, null);
		click(login, R.id.zhuce1);
		Zhuce zhuce = (Zhuce) next(login);
		click(zhuce, R.id.xieyi2);
		Xieyi xieyi = (Xieyi) next(zhuce);
		assertEquals(server.url() + "agreement.html", shadowOf((WebView) xieyi.findViewById(R.id.web_name1)).getLastLoadedUrl());
		click(xieyi, R.id.doctor_back);
		assertTrue(xieyi.isFinishing());
	}

	@Test
	public void welcomeOpensLoginAndSignUp() {
		Welcome welcome = open(Welcome.class, null);
		click(welcome, R.id.button_login);
		assertEquals(Login.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		click(welcome, R.id.register_but);
		assertEquals(Zhuce.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
