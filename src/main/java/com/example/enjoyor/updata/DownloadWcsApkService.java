/*
 * A bound service. A client binds, registers a callback through DownloadBinder.addCallback, then
 * calls start, which runs download on a new thread. download copies the GET response for
 * enjoyor.apk under Http_util.ip2 into saveFileName in 8 KB chunks and closes both streams and the
 * connection. Only when this succeeds does it post "finish" to the callback on the main looper.
 */
package com.example.enjoyor.updata;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.util.ICallbackResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from the server to the file Home_pager2 names, on a background thread,
 * and reports "finish" to the callback on the main thread.
 */
public class DownloadWcsApkService extends Service {
	// Same file as Home_pager2.saveFileName.
	private static final String saveFileName = Environment.getExternalStorageDirectory() + "/enjoyor.apk";
	private final DownloadBinder binder = new DownloadBinder();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Only one callback is kept; a later addCallback replaces the earlier one.
	 */
	private ICallbackResult callback;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class DownloadBinder extends Binder {

		public void addCallback(ICallbackResult callback) {
			DownloadWcsApkService.this.callback = callback;
		}

		/**
		 * Returns at once; the network work runs on the new thread, off the main thread.
		 */
		public void start() {
			new Thread() {
				public void run() {
					download();
				}
			}.start();
		}
	}

	private void download() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(Http_util.ip2 + "enjoyor.apk").openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(saveFileName);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			Log.e("DownloadWcsApkService", "download failed", e);
			// On any IOException the failure is only logged and no callback fires, so the client
			// gets no result.
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// If no callback was registered by the time the download ends, the result is
				// dropped.
				if (callback != null) {
					callback.OnBackResult("finish");
				}
			}
		});
	}
}
