/*
 * Checks where the splash screen leads with and without a stored session, and that the Astk task
 * reaches the main screen without holding the main thread for two seconds or more.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.example.enjoyor.util.Astk;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class WaitTest extends AppTestBase {
	private String screenAfterSplash() {
		Wait wait = open(Wait.class, null);
		// Advances the main looper's clock by three seconds, so that work the splash posted within
		// that time runs without real waiting.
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

	@Test
	public void astkStartsMainWithoutHoldingTheMainThread() {
		final Login login = open(Login.class, null);
		final Astk task = new Astk(login);
		task.execute();
		// Each check of the condition records the gap since the previous one; checks at 0, 50 and
		// 2600 ms give a longest gap of 2550 ms and fail the last assertion.
		final long[] last = { System.currentTimeMillis(), 0 }; // the last look, the longest gap between looks
		waitFor(() -> {
			last[1] = Math.max(last[1], System.currentTimeMillis() - last[0]);
			last[0] = System.currentTimeMillis();
			return task.getStatus() == AsyncTask.Status.FINISHED;
		});
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue("the main thread was held " + last[1] + " ms", last[1] < 2000);
	}
}
