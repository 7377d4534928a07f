/*
 * Fetches the hospital's name and address with one Volley POST when the screen is created, and
 * writes them as two lines into bmapView. The back view closes the screen. The request body
 * carries the saved session string and a hospital id. The response callback fills the text later,
 * once the request is delivered.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院地图. No map SDK is available, so bmapView is a plain text view that shows where the
 * hospital is: its name and address from GetHospital (Hospital_synopsis passes no extras).
 */
public class Baidu extends Activity implements OnClickListener {
	private View back_view;
	private TextView bmapView;// 医院位置
	/**
	 * Request body fields, turned into the JSON object sent with the POST; the map is rebuilt on
	 * each onCreate.
	 */
	private Map<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_di);
		back_view = findViewById(R.id.back_view);
		bmapView = (TextView) findViewById(R.id.bmapView);
		back_view.setOnClickListener(this);
		// The session comes from the "session" preferences file; when none is saved, an empty
		// string is sent.
		SharedPreferences sp = getSharedPreferences("session", Context.MODE_PRIVATE);
		map = new HashMap<String, String>();
		map.put("session", sp.getString("session", ""));
		// The hospital id is always 1 here; 1 + "" turns the int into the string the map needs.
		map.put("Hospitalid", 1 + "");
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetHospital, new JSONObject(map),
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Both keys must be in the response; if either is missing, getString
							// throws JSONException, which is only printed, and the view keeps its
							// layout text.
							bmapView.setText(response.getString("HospitalName") + "\n"
									+ response.getString("HAddress"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or server error shows nothing to the user; it is only logged.
						Log.e("wokao", error.toString());
					}
				});
		// Nothing is sent until the request is added to the object that Request_into.into(this)
		// returns; the listeners above run when the reply comes back.
		Request_into.into(this).add(jsonObjectRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			finish();
			break;
		default:
			break;
		}
	}
}
