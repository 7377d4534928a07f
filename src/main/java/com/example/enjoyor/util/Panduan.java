package com.example.enjoyor.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Panduan {
	static String aString;

	/**
	 * A missing "status" key is only printed, and the static aString then keeps the value from the
	 * previous call.
	 */
	public static void name(Context context, JSONObject josnobj) {
		try {
			aString = josnobj.getString("status").toString();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		if ("600".equals(aString)) {

		}
		
	}
}
