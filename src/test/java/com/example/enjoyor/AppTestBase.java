package com.example.enjoyor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.example.enjoyor.http.Request_into;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import hospital.HospitalServer;

/** Starts the stand-in hospital server once, in-process on a free port, and drives the app's screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static HospitalServer server;
	private TimeZone zone;

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			server = HospitalServer.start(0);
			System.setProperty("hospital.server", server.url());
		}
	}

	/** The phone shows the hospital's time (GMT+8), as a patient's phone there does; the server's dates are the hospital's. */
	@Before
	public void hospitalTime() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
	}

	/** Puts back the zone from before the test, also after a test class that set its own. */
	@After
	public void restoreTime() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Answers still on their way belong to the test that asked: the next test must not get them. The next test also
	 * gets a new queue, as a new start of the app does: Robolectric empties the main looper between tests, so an answer
	 * posted for delivery then is lost and its request never finishes, and Volley holds back every later request of
	 * the same method and URL (its cache key) behind it for good.
	 */
	@After
	public void dropPendingAnswers() {
		dropQueue();
	}

	private static void dropQueue() {
		if (Request_into.requestQueue != null) {
			Request_into.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			Request_into.requestQueue.stop();
			Request_into.requestQueue = null;
		}
	}

	/** The phone loses its network: from now on every request of the app fails as Volley fails it with no connection. */
	protected static void offline() {
		useNetwork(request -> {
			throw new NoConnectionError();
		});
	}

	/** From now on every request of the app gets this reply, as from a server that answers otherwise than the stand-in. */
	protected static void serverAnswers(String reply) {
		useNetwork(request -> new NetworkResponse(reply.getBytes(StandardCharsets.UTF_8)));
	}

	private static void useNetwork(Network network) {
		dropQueue();
		Request_into.requestQueue = new RequestQueue(new NoCache(), network);
		Request_into.requestQueue.start();
	}

	/** True when every request of the app's queue has had its answer delivered (the filter counts them, cancels none). */
	protected static boolean answered() {
		final int[] pending = { 0 };
		if (Request_into.requestQueue != null) {
			Request_into.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					pending[0]++;
					return false;
				}
			});
		}
		return pending[0] == 0;
	}

	/**
	 * Runs the main looper until the condition holds (Volley answers on background threads), letting the app's clock
	 * follow the real one so that delayed deliveries (Volley's image batches) come too.
	 */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("timed out waiting for the server's answer");
	}

	/** Stores a session as Login does after a successful log-in. */
	protected static void storeSession(String session, String userId, String phone) {
		RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
				.putString("session", session).putString("ures_id", userId).putString("phone", phone).commit();
	}

	/** Logs the seeded patient (13800138000) in on the server and stores the session as Login does. */
	protected static void logIn() {
		storeSession(server.state().openSession(server.state().userByPhone("13800138000")), "1", "13800138000");
	}

	/** Opens MainActivity on one of its tabs, once the home tab's own calls have answered (Home_pager2 needs its activity for them). */
	protected static MainActivity onTab(int tab) {
		MainActivity main = open(MainActivity.class, null);
		waitFor(() -> answered());
		click(main, tab);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return (T) Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen that the given one started last. */
	protected static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen was started", intent != null);
		try {
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.performClick());
	}
}
