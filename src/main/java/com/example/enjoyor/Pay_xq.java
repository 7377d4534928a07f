/*
 * Shows the details of one unpaid or paid fee order and lets the user pay it. onCreate reads the
 * amount, name, origin flag, time and order code ("biaozhi") from the intent, then posts the
 * session and order code to load the order's line items. jiexi turns the "result" array into
 * pay_data rows for the list adapter. go_pay opens Pay_success with class "4", which that screen
 * treats as an exam-fee payment.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Pay_daapter;
import com.example.enjoyor.data.pay_data;
import com.example.enjoyor.fragment.Onlien_Frement;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Autil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay_xq extends Activity implements OnClickListener {
	private Button go_pay;
	ListView pay_list;
	private View view;
	private TextView time;
	/**
	 * Filled only by jiexi and never cleared, and it is created once per onCreate.
	 */
	private List<pay_data> list;
	Map<String, String> map;
	private pay_data pay_data1;
	private TextView dname1;
	private TextView money_mun;
	private String money;
	private String dname;
	private String Onlien;
	private TextView writ_ing;
	private View beiyong;
	private Intent intent2;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xiangqing_item);
		go_pay = (Button) findViewById(R.id.go_pay);
		pay_list = (ListView) findViewById(R.id.pay_list);
		view = findViewById(R.id.common_back);
		time = (TextView) findViewById(R.id.time);
		view.setOnClickListener(this);
		beiyong = findViewById(R.id.beiyong);
		writ_ing = (TextView) findViewById(R.id.writ_ing);
		intent2 = getIntent();
		money = intent2.getStringExtra("money");
		dname = intent2.getStringExtra("dname");
		Onlien = intent2.getStringExtra("Onlien");
		dname1 = (TextView) findViewById(R.id.dname1);
		money_mun = (TextView) findViewById(R.id.money_mun);
		money_mun.setText(money + "元");
		// Onlien "1" labels the order as placed in the app, and any other value labels it as
		// offline. A missing extra throws a NullPointerException here.
		if (Onlien.equals("1")) {
			dname1.setText(dname + "(app订单)");
		} else {
			dname1.setText(dname + "(线下订单)");
		}
		// The "T" separator is removed first, then the first 10 characters are kept. For a
		// "yyyy-MM-ddThh:mm" value, that leaves just the date part. A value shorter than 10
		// characters makes subSequence throw.
		String time_s = intent2.getStringExtra("time").replace("T", "")
				.subSequence(0, 10).toString();
		time.setText(time_s);
		// Reads the static tab state of Onlien_Frement. When it is "2", the pay area is hidden and
		// the status text shows the order as paid.
		if(Onlien_Frement.shown_tab.equals("2")){
			beiyong.setVisibility(View.GONE);
			writ_ing.setText("已付款");
		}
		go_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(Pay_xq.this, Pay_success.class);
				intent.putExtra("wokao", money);
				// The order code travels to Pay_success as "wokao2" and becomes that screen's
				// OrderCode. The money string becomes its amount, and Pay_success appends no unit,
				// so the "元" stripping there has nothing to remove here.
				intent.putExtra("wokao2",
						intent2.getStringExtra("biaozhi"));
				// Pay_success sets orderKind again from the "class" extra, and "4" maps to the
				// same value 3.
				Autil.orderKind = 3;
				intent.putExtra("class", "4");
				
				startActivity(intent);
			}
		});
		SharedPreferences sharedPreferences = getSharedPreferences("session",
				MODE_PRIVATE);
		String session = sharedPreferences.getString("session", "");
		map = new HashMap<String, String>();
		list = new ArrayList<pay_data>();
		map.put("session", session);
		map.put("OrderCode", intent2.getStringExtra("biaozhi"));

		JSONObject json_utli = new JSONObject(map);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.GetMClinicportMX, json_utli,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						JSONArray jsonArray = null;
						try {
							jsonArray = new JSONArray(response
									.getString("result"));
							jiexi(jsonArray);
							pay_list.setAdapter(new Pay_daapter(Pay_xq.this, list));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("wokao", error.toString());

					}
				});

		// Allows 20 seconds per attempt with one retry before the error listener only logs the
		// failure.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(this).add(jsonObjectRequest);

	}

	/**
	 * Appends one pay_data per array element in array order. Each field is read in its own try, so
	 * a missing key leaves only that field unset while the row is still added.
	 */
	public void jiexi(JSONArray jsonArray) {
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			pay_data1 = new pay_data();
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_data1.setLabflag(jsonObject.getString("labflag"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_data1.setItemName(jsonObject.getString("ItemName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_data1.setUnitPrice(jsonObject.getString("UnitPrice"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			list.add(pay_data1);
			Log.e("wokao", list.toString());
		}
	}

	/**
	 * Registered only on the common_back view, so every click here closes the screen.
	 */
	@Override
	public void onClick(View v) {

		finish();
	}
}
