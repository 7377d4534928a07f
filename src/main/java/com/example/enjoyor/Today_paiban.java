/*
 * Opens a schedule layout and, on creation, posts the department id, the doctor id, class id "2"
 * and the stored session to the GetDrListByDrGH endpoint; the reply and any error are only logged.
 * The doctor id comes from the serialized Recommend_list_util passed as the "user" extra, and the
 * department id from the "deptid" extra.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Recommend_list_util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Today_paiban extends Activity {
	private Map<String, String> map;
	private JSONObject json_today;
	private String deptId;
	private String DoctorId;
	private Recommend_list_util list_utli;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.today_paiban);
		map = new HashMap<String, String>();
		SharedPreferences sp = getSharedPreferences("session",
				Context.MODE_PRIVATE);
		String sessionId = sp.getString("session", "");
		Intent intent=getIntent();
		// Expects the "user" extra to hold a Recommend_list_util; its getEmpid value is sent as
		// DoctorId.
		list_utli=(Recommend_list_util)intent.getSerializableExtra("user");
		DoctorId=list_utli.getEmpid();
		deptId = intent.getStringExtra("deptid");
		map.put("Deptid", deptId);
		map.put("DoctorId", DoctorId);
		map.put("Classid", "2");
		map.put("session",sessionId);
		json_today=new JSONObject(map);
		JsonObjectRequest jsonObjectReques=new JsonObjectRequest(Method.POST, Http_util.GetDrListByDrGH, json_today, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.e("wokao", response.toString());
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("wokao", error.toString());
			}
		});
		// 20,000 ms timeout with one retry; with Volley's default multiplier of 1 the retry may
		// wait up to 40,000 ms, so the error listener fires only after both attempts, about 60
		// seconds in the worst case.
		jsonObjectReques.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(this).add(jsonObjectReques);
	}

}
