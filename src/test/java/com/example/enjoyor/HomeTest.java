/*
 * Robolectric tests that open MainActivity's home tab against an in-process hospital server,
 * seeding or changing server.state() before each screen is opened. Replies arrive asynchronously,
 * so each test waits with waitFor until views fill, then checks their texts and visibility and
 * which activity was started next. serverAnswers and a missing or unknown session drive the empty
 * and login branches. The update test binds a wrapped DownloadWcsApkService binder and raises the
 * server's AppVersion, then restores it in finally so later tests see "1.0" again.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.example.enjoyor.updata.DownloadWcsApkService;
import com.example.enjoyor.util.ICallbackResult;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import hospital.Hospital;
import hospital.Json;

/** The home tab (Home_pager2): article card, latest-registration card, update check and download, tiles. */
public class HomeTest extends AppTestBase {

	/** A new patient with the given registrations (rows as GetMYK_register's owner keeps them), logged in. */
	private static void newPatient(String... deptAndDoctorAndDate) {
		Hospital h = server.state();
		// nextId hands out the next User_ID, and the phone is built from it, so id "7" gives
		// "13700000007"; parseInt expects a numeric id.
		String id = h.nextId("users", "User_ID");
		String phone = "1370000" + String.format("%04d", Integer.parseInt(id));
		JsonObject user = h.add("users", Json.obj("User_ID", id, "LoginName", phone, "Password", "x", "PName", "",
				"IdCard", "", "PhoneNumber", phone, "Sex", "", "MRN", ""));
		// Arguments are read in triples of department, doctor and date; the i + 2 < length test
		// drops an incomplete trailing group, and no arguments add no registration.
		for (int i = 0; i + 2 < deptAndDoctorAndDate.length; i += 3) {
			String date = deptAndDoctorAndDate[i + 2];
			// Seq and HisOrderNo join the user id with the triple's offset i (0, 3, ...), so for
			// id "7" the first row gets "970" and "GHT70", and the second gets "973".
			h.add("registrations", Json.obj("Seq", "9" + id + i, "HisOrderNo", "GHT" + id + i, "User_ID", id, "ClassId",
					"1", "DeptId", "", "Doctor", "", "DName", deptAndDoctorAndDate[i + 1], "DeptName",
					deptAndDoctorAndDate[i], "Levels", "普通号", "AMPM", "AM", "Date", date, "Regno", "1", "Fee", "10",
					"PayOrderCode", "", "IsPay", "1", "labflag", "0", "CreateTime", date + "T08:00:00"));
		}
		// Storing the server's session for this user lets the app open already logged in as the
		// new patient.
		storeSession(h.openSession(user), id, phone);
	}

	@Test
	public void articleAndRegistrationCards() {
		// The card is expected to show the second triple, the one dated 2024-06-01.
		newPatient("呼吸内科", "普通门诊", "2024-05-07", "眼科", "周敏", "2024-06-01");
		final MainActivity main = open(MainActivity.class, null);
		// The article and the registration come from separate replies, so the wait covers both
		// before anything is asserted.
		waitFor(() -> !text(main, R.id.title_text).isEmpty() && !text(main, R.id.time_data).isEmpty());
		// newest article, with its image
		assertEquals("高血压患者的日常饮食", text(main, R.id.title_text));
		assertTrue(text(main, R.id.text_text1).startsWith("高血压患者每日食盐"));
		final ImageView image = (ImageView) main.findViewById(R.id.qq_qietu1);
		// The picture loads after the text, so it needs its own wait until a BitmapDrawable is
		// set.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		// latest registration
		assertEquals("周敏", text(main, R.id.position_text));
		assertEquals("眼科", text(main, R.id.doctor_name_data1));
		assertEquals("2024-06-01", text(main, R.id.time_data));
		// With a registration present, null_icon is hidden and the doctor block is shown;
		// noRegistrationKeepsCardEmpty checks the reverse.
		assertEquals(View.GONE, main.findViewById(R.id.null_icon).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.doctor_name).getVisibility());

		click(main, R.id.kp_text);
		Kepu_text article = (Kepu_text) next(main);
		assertEquals("高血压患者的日常饮食", text(article, R.id.kepu_text));
	}

	@Test
	public void noRegistrationKeepsCardEmpty() {
		newPatient();
		final MainActivity main = open(MainActivity.class, null);
		waitFor(() -> !text(main, R.id.title_text).isEmpty());
		// Waiting for time_data to turn GONE proves the registration reply was handled rather than
		// still pending.
		waitFor(() -> main.findViewById(R.id.time_data).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.null_icon).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.doctor_name).getVisibility());
		assertEquals("", text(main, R.id.position_text));
	}

	@Test
	public void emptyRepliesLeaveTheCardsEmpty() {
		logIn();
		// An empty result array must leave the article title blank; the "{}" reply below has no
		// result key at all and must leave the date blank.
		serverAnswers("{\"result\":[]}");
		MainActivity main = open(MainActivity.class, null);
		waitFor(AppTestBase::answered);
		assertEquals("", text(main, R.id.title_text));
		serverAnswers("{}");
		main = open(MainActivity.class, null);
		waitFor(AppTestBase::answered);
		assertEquals("", text(main, R.id.time_data));
	}

	@Test
	public void tilesOpenLoginWithNoSession() {
		// No logIn here, so no session is stored.
		MainActivity main = open(MainActivity.class, null);
		for (int tile : new int[] { R.id.wode1, R.id.wode3 }) {
			click(main, tile);
			// getNextStartedActivity consumes the intent, so each tile's click is checked against
			// its own start.
			assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void staleSessionOpensLogin() {
		// The server does not know this token, so the app must send the user to Login and leave
		// the article card empty.
		storeSession("expired", "1", "13800138000");
		MainActivity main = open(MainActivity.class, null);
		// peek leaves the intent queued, so the get on the next line still returns it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", text(main, R.id.title_text));
	}

	@Test
	public void sameVersionShowsNoUpdateDialog() {
		logIn();
		// Clearing the log keeps entries from earlier tests under the tag "wokao" from satisfying
		// the wait.
		ShadowLog.clear();
		open(MainActivity.class, null);
		// Seeing the version reply with status "1.0" logged shows the check ran; with that version
		// no dialog may appear.
		waitFor(() -> ShadowLog.getLogsForTag("wokao").stream().anyMatch(l -> l.msg.equals("{\"status\":\"1.0\"}")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerVersionDownloadsTheUpdate() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		DownloadWcsApkService service = Robolectric.setupService(DownloadWcsApkService.class);
		final List<Object> reports = new ArrayList<Object>();
		// what the system hands Home_pager2 when it binds the service; it also records what the service reports
		DownloadWcsApkService.DownloadBinder binder = service.new DownloadBinder() {
			@Override
			public void addCallback(final ICallbackResult callback) {
				// Each report is recorded before being forwarded, so the app still gets its
				// progress while the test can wait for "finish".
				super.addCallback(s -> {
					reports.add(s);
					callback.OnBackResult(s);
				});
			}
		};
		// Robolectric answers the app's bindService for this component with the wrapped binder.
		shadowOf(RuntimeEnvironment.getApplication())
				.setComponentNameAndServiceForBindService(new ComponentName(app, DownloadWcsApkService.class), binder);
		File apk = new File(Environment.getExternalStorageDirectory(), "enjoyor.apk");
		// Removing any earlier file means the final comparison can only pass on this download.
		apk.delete();
		logIn();
		// Raising AppVersion above the installed "1.0" is what makes the update dialog appear.
		server.state().section("hospital").addProperty("AppVersion", "1.1");
		try {
			open(MainActivity.class, null);
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(R.string.soft_update_title), shadowOf(dialog).getTitle().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor(() -> reports.contains("finish"));
		} finally {
			// Restoring in finally keeps a failed run from leaving "1.1" for later tests.
			server.state().section("hospital").addProperty("AppVersion", "1.0");
		}
		// The downloaded file must match the server's www/enjoyor.apk byte for byte.
		assertArrayEquals(Files.readAllBytes(Hospital.home().resolve("www/enjoyor.apk")), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void reportTileOpensReports() {
		logIn();
		MainActivity main = open(MainActivity.class, null);
		// With a session, the same wode1 tile opens Get_report instead of Login.
		click(main, R.id.wode1);
		assertEquals(Get_report.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
