/*
 * Loads the hospital's details from the server and fills four text views: name, address, phone and
 * description. It reads the saved session from the "session" SharedPreferences and posts it with a
 * fixed hospital id. A progress dialog stays up until either the success or the error callback
 * runs. A separate text view opens the Baidu activity, and the back view closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Hospital_synopsis extends Activity implements OnClickListener {
	private View back_view;
	private TextView hospital_name_text;// 医院名字
	private TextView hospital_addasser_text;// 医院地址
	private TextView hospital_mun;// 医院电话
	private TextView hospital_js;// 介绍
	private TextView textView2;
	private JSONObject json_string;
	private Map<String, String> map;
	private ProgressDialog_util progressDialog_util;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hospital_synopsis);
		// 返回上一个界面
		back_view = findViewById(R.id.back_view);
		hospital_name_text = (TextView) findViewById(R.id.hospital_name_text);
		hospital_addasser_text = (TextView) findViewById(R.id.hospital_addasser_text);
		hospital_mun = (TextView) findViewById(R.id.phone_shuzi);
		hospital_js = (TextView) findViewById(R.id.hospital_js);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Hospital_synopsis.this, Baidu.class);
				startActivity(intent);

			}
		});
		// 监听
		back_view.setOnClickListener(this);
		// 以下是请求网络
		// 先进入到sheredpreference找到对应的session
		SharedPreferences sp = this.getSharedPreferences("session",
				Context.MODE_PRIVATE);
		// An empty string is sent if no session was ever stored.
		String session = sp.getString("session", "");
		map = new HashMap<String, String>();
		map.put("session", session);
		// Always asks for hospital id 1.
		map.put("Hospitalid", 1 + "");
		json_string = new JSONObject(map);
		progressDialog_util=new ProgressDialog_util(this);
		// Shown before the request is queued; both callbacks below dismiss it, so it must not be
		// removed from either path.
		progressDialog_util.show_myDialog();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetHospital, json_string,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						// Each field has its own try, so a missing key leaves only that TextView
						// unchanged and the rest are still filled.
						try {
							hospital_name_text.setText(response
									.getString("HospitalName"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// hospital_addasser_text
						try {
							hospital_addasser_text.setText(response
									.getString("HAddress"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// HTell
						try {
							hospital_mun.setText(response.getString("HTell"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// HRemark
						try {
							hospital_js.setText(response.getString("HRemark"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// Dismissed only after all four fields are set.
						progressDialog_util.show_dismiss();
						
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("wokao", error.toString());
						// On error the fields keep their layout text; only the log and the closed
						// dialog show the failure.
						progressDialog_util.show_dismiss();
					}
				});
		Request_into.into(this).add(jsonObjectRequest);

	}

	@Override
	protected void onStop() {

		super.onStop();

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
