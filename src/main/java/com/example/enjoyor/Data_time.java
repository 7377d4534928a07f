/*
 * Lists the time slots for one weekday and department and opens Tianxie with the slot the user
 * taps. onCreate turns the weekday name from the "time" extra into a day number. It posts that
 * number, the session and the department id to GetIDByDeptid under a progress dialog. The response
 * handler parses the rows into three lists kept in the same order. The list shows each slot's
 * start and regno, and a tap passes the matching Data_time_util object on.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Data_time_adapter;
import com.example.enjoyor.data.Data_time_util;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//确认时间
public class Data_time extends Activity implements OnItemClickListener, OnClickListener {

	List<String> list;
	List<String> list2;
	ListView list_time;
	View view;
	ProgressDialog_util progressDialog_util;
	Data_time_util data_time_util;
	List<Data_time_util> list_duixiang;
	/**
	 * Weekday name from the "time" extra; it is used for the day number, stored in every parsed
	 * row and passed on in the tap's intent.
	 */
	String time = null;
	private String day_weed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.data_time);

		view = findViewById(R.id.back_view);
		view.setOnClickListener(this);

		SharedPreferences settings = getSharedPreferences("session", Activity.MODE_PRIVATE);
		String session = settings.getString("session", "");
		Map<String, String> map = new HashMap<String, String>();

		time = getIntent().getStringExtra("time");
		
		Log.e("wokao", time);
		// Maps the weekday name to 1 for Sunday through 7 for Saturday, the same numbering
		// java.util.Calendar uses; for example 星期三 (Wednesday) becomes "4". A name that matches
		// none of the seven leaves day_weed null.
		if (time.equals("星期日")) {
			day_weed = "1";
		} else if (time.equals("星期一")) {
			day_weed = "2";
		} else if (time.equals("星期二")) {
			day_weed = "3";
		} else if (time.equals("星期三")) {
			day_weed = "4";
		} else if (time.equals("星期四")) {
			day_weed = "5";
		} else if (time.equals("星期五")) {
			day_weed = "6";
		} else if (time.equals("星期六")) {
			day_weed = "7";
		}

		map.put("session", session);
		map.put("Dayofweek", day_weed);
		// The department id comes from Time_selesttion, which every path into it gives the department.
		map.put("Deptid", getIntent().getStringExtra("deptid"));

		list_duixiang = new ArrayList<Data_time_util>();
		list = new ArrayList<String>();
		list2 = new ArrayList<String>();

		list_time = (ListView) findViewById(R.id.list_time);
		list_time.setOnItemClickListener(this);

		JSONObject jsonRequest = new JSONObject(map);
		progressDialog_util = new ProgressDialog_util(Data_time.this);
		progressDialog_util.show_myDialog();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Http_util.GetIDByDeptid, jsonRequest,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						JSONArray jsonArray = null;
						try {
							jsonArray = new JSONArray(response.getJSONArray("result").toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// isNull is true when status is absent or JSON null, so slots are shown
						// only then. Any other status skips parsing and leaves the list empty,
						// though the dialog is still closed.
						if (response.isNull("status")) {
							try {
								jiexi(jsonArray);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The adapter gets the start times and regno values, which jiexi keeps
							// at the same index.
							list_time.setAdapter(new Data_time_adapter(Data_time.this, list, list2));
						}
						// Dismissed here and in the error listener, so the dialog closes whether
						// the request succeeds or fails.
						progressDialog_util.show_dismiss();
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("wokao", error.toString());
					}
				});
		Request_into.into(this).add(jsonObjectRequest);

	}

	/**
	 * Each row adds its Start to list, its regno to list2, and a Data_time_util with the weekday
	 * name plus Deptid, orid, regno and Start to list_duixiang. Index i therefore means the same
	 * slot in all three. A row missing a key throws out of the loop; earlier rows stay, and list
	 * may already hold that row's Start.
	 */
	private void jiexi(JSONArray jsonArray2) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		for (int i = 0; i < jsonArray2.length(); i++) {
			jsonObject = (JSONObject) jsonArray2.get(i);
			list.add(jsonObject.getString("Start"));
			
			data_time_util = new Data_time_util();
			data_time_util.setDayofweek(time);
			data_time_util.setDeptid(jsonObject.getString("Deptid"));
			data_time_util.setOrid(jsonObject.getString("orid"));
			data_time_util.setRegno(jsonObject.getString("regno"));
			data_time_util.setStart(jsonObject.getString("Start"));
			list2.add(data_time_util.getRegno());
			list_duixiang.add(data_time_util);
			
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Data_time.this, Tianxie.class);
		intent.putExtra("panduan", 1);
		intent.putExtra("time", time);
		// position picks from list_duixiang, which lines up with the adapter's rows. putExtra
		// accepts the object only because Data_time_util is Serializable or Parcelable.
		intent.putExtra("time_duixiang", list_duixiang.get(position));
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		Data_time.this.finish();

	}

}
