package com.example.enjoyor.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Panduan {
	static String status;

	/**
	 * A missing "status" key is only printed, and the static status then keeps the value from the
	 * previous call.
	 */
	public static void name(Context context, JSONObject josnobj) {
		try {
			status = josnobj.getString("status");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		if ("600".equals(status)) {

		}
		
	}
}
