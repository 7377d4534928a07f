package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class WaitTest extends AppTestBase {
	private String screenAfterSplash() {
		Wait wait = open(Wait.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		Intent intent = shadowOf(wait).getNextStartedActivity();
		return intent.getComponent().getClassName();
	}

	@Test
	public void opensLoginWithoutSession() {
		assertEquals(Login.class.getName(), screenAfterSplash());
	}

	@Test
	public void opensMainWithSession() {
		storeSession("s", "1", "13800138000");
		assertEquals(MainActivity.class.getName(), screenAfterSplash());
	}
}
