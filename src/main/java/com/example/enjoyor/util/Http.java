/*
 * Sends one fixed form-encoded POST to a hard-coded local-network handler and prints the status
 * code; the response body is never read.
 */
package com.example.enjoyor.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Http {
	public Http(Context context) {
	}

	public String callWebservice() throws IOException {

		HttpURLConnection con = null;
		// The request body doubles as the return value, so callers get back what was sent, not the
		// server's reply.
		String strResult = "username=" + "12345";
		byte[] entity = strResult.getBytes();
		try {
			URL url = new URL("http://10.0.0.71:13333/Handler1.ashx");

			con = (HttpURLConnection) url.openConnection();

			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setConnectTimeout(1500);

			con.setRequestProperty(
					"Content-Type", "application/x-www-form-urlencoded");// 设置内容类型

			con.setRequestProperty("Content-Length",
					String.valueOf(entity.length));
			con.getOutputStream().write(entity);

			// getResponseCode sends the request and waits; any exception is logged and swallowed,
			// and the method still returns normally.
			System.out.println(con.getResponseCode());

		} catch (Exception e) {

			Log.e("WEB", "调用webservice失败" + e.getMessage());
		}
		return strResult;

	}

}
