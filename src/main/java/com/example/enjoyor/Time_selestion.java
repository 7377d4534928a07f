/*
 * Shows the eight days after today in a list and, when a day is tapped while the
 * department-selection flag is "1", posts a booking lookup for that day to the server. onCreate
 * reads the session and user id from the "session" preferences into map, fills the parallel month
 * and day lists through time_shijian, then binds them to the list. name_data adds the remaining
 * request fields to the same map, turns it into JSON and queues a Volley POST whose reply is only
 * logged; a failure is shown as a toast and logged.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Time_adapter;
import com.example.enjoyor.data.Time_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Time_selestion extends Activity implements OnClickListener, OnItemClickListener {

	private ListView list_time;
	/**
	 * MM-dd strings and Chinese weekday names, filled in step by time_shijian, so the same index
	 * in both lists is the same day and matches the list row position.
	 */
	private List<String> month;
	private List<String> day;
	private List<Time_data> list;
	private Time_data time_data;
	private Calendar calendar;
	private View view;
	public static String month_day;
	/**
	 * Request body fields; created once in onCreate and reused by every name_data call, which
	 * overwrites the same keys each time.
	 */
	public  Map<String , String> map;
	public JSONObject jsonobject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.time_selestion);
		view = findViewById(R.id.back_view);
		month = new ArrayList<String>();
		day = new ArrayList<String>();
		list = new ArrayList<Time_data>();
		list_time = (ListView) findViewById(R.id.list_time);
		SharedPreferences sp = getSharedPreferences("session", Context.MODE_PRIVATE);
		String sessionId = sp.getString("session", "");
		// The key is "ures_id"; whatever stores the user id must use this spelling, or the empty
		// default is sent as User_ID.
		String user_id=sp.getString("ures_id","");
		map=new HashMap<String , String>();
		map.put("session", sessionId);
		map.put("User_ID",user_id);
		view.setOnClickListener(this);
		try {
			time_shijian();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The adapter is built after time_shijian has filled both lists, so the first layout
		// already has all eight rows.
		list_time.setAdapter(new Time_adapter(this, month, day));
		list_time.setOnItemClickListener(this);
	}

	public void name() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows react only when Selestion_department.astring is "1"; in any other case a tap does
		// nothing.
		if (Selestion_department.astring .equals("1")) {
			name_data(position);
		}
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

	@Override
	protected void onStop() {
		// Finishing on stop removes this screen whenever it is hidden, so going back from a later
		// screen skips it.
		finish();
		super.onStop();
	}

	public void time_shijian() throws ParseException {
		long start_time = System.currentTimeMillis();
		// 当前时间
		for (int i = 0; i < 8; i++) {
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");// 月日
			// Adds i + 1 whole days in milliseconds: i = 0 gives 86,400,000 ms (tomorrow) and i =
			// 7 gives 691,200,000 ms (eight days ahead), which still fits the int multiplication.
			Long l = new Long(start_time + 1000 * 60 * 60 * 24 * (i + 1));
			String data = formatter.format(l);
			Date data2 = new Date(l);
			String data3 = data2.getDay() + "";// 周时间
			Log.e("wokao", data3);
			month.add(data);
			// Date.getDay returns 0 for Sunday up to 6 for Saturday and each value has a branch,
			// so day grows exactly as month does.
			if(data3.equals("1")){
				day.add("星期一");
			}else if(data3.equals("2")){
				day.add("星期二");
			}else if(data3.equals("3")){
				day.add("星期三");
			}else if(data3.equals("4")){
				day.add("星期四");
			}else if(data3.equals("5")){
				day.add("星期五");
			}else if(data3.equals("6")){
				day.add("星期六");
			}else if(data3.equals("0")){
				day.add("星期日");
			}
		}
	}
	/**
	 * Dayofweek carries the MM-dd string of the tapped row, not a weekday name; ampm comes from
	 * the static Half_day.half_day and DeptId from the "deptid" extra of the intent that opened
	 * this screen.
	 */
	public void name_data(int position){
		Intent intent2=getIntent();
		map.put("ampm", Half_day.half_day);
		map.put("classid","1");
		map.put("Dayofweek", month.get(position));
		map.put("Doctor", "");
		map.put("DeptId", intent2.getStringExtra("deptid"));
		jsonobject=new JSONObject(map);
		Log.e("wokao", jsonobject.toString());
	JsonObjectRequest	jsonobjectrequest=new JsonObjectRequest(Request.Method.POST, Http_util.K_registerYY, jsonobject, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.e("wokao", response.toString());
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(Time_selestion.this, error.toString(), 1000).show();
				Log.e("wokao", error.toString());
			}
		});
		
		Request_into.into(this).add(jsonobjectrequest);
	}

}
