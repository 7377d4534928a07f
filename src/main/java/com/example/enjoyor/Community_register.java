/*
 * Shows the doctors the server returns for the logged-in user and lets the user pick one before
 * opening Tianxie. onCreate reads the session and user id from the "session" preferences and posts
 * them to GetXZDoctor. The response fills two lists that line up by index with the stored result
 * array. A row tap stores the index in chosen and copies that row's EmpId and department into
 * static fields. The confirm button then uses chosen to open Tianxie with the doctor's name, but
 * only once chosen indexes a loaded row.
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
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Community_adapter;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//注册医院选择医生页面
public class Community_register extends Activity implements OnItemClickListener, OnClickListener {
	private View view;
	private ListView shequ_list;
	private List<String> list;
	private List<String> list2;
	private View view3;
	private View view2;
	/**
	 * Starts at 10000, an index past the end of any shorter list, which the confirm check reads as
	 * no choice: with 3 doctors, 10000 < 3 fails and the toast shows. Being static, it keeps its
	 * value between instances of this activity.
	 */
	public static int chosen = 10000;
	private Community_adapter community_adapter;
	private String session;
	private String user_id;
	private Map<String, String> map;
	/**
	 * Holds the response's result rows; list and list2 are filled from it in the same order, so
	 * one position indexes all three.
	 */
	private JSONArray jsonArray = new JSONArray();
	public static String Doctor_id;
	JSONObject jsonObject;
	public static String aString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shequ);

		view = findViewById(R.id.queren_text);
		list = new ArrayList<String>();
		list2 = new ArrayList<String>();

		shequ_list = (ListView) findViewById(R.id.shequ_list);
		view2 = findViewById(R.id.queren_text);
		view3 = findViewById(R.id.back_view);
		view3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		view2.setOnClickListener(this);
		shequ_list.setOnItemClickListener(this);
		view.setOnClickListener(this);

		SharedPreferences settings = getSharedPreferences("session", Activity.MODE_PRIVATE);
		session = settings.getString("session", "");
		user_id = settings.getString("ures_id", "");

		map = new HashMap<String, String>();
		map.put("session", session);
		map.put("User_ID", user_id);
		// The request body is the JSON object built from the map, carrying session and User_ID.
		JSONObject jsonRequest = new JSONObject(map);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Http_util.GetXZDoctor, jsonRequest,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// The result array is rebuilt from its text. If "result" is missing,
							// the exception is logged and jsonArray keeps its previous value.
							jsonArray = new JSONArray(response.getJSONArray("result").toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							jiexi_json(jsonArray);
						} catch (JSONException e) {
							e.printStackTrace();

						}
						Log.e("wokao", response.toString());
						// The adapter is created only after parsing, so it sees the filled name
						// list. On a network error no adapter is set and the list stays empty.
						community_adapter = new Community_adapter(Community_register.this, list);
						shequ_list.setAdapter(community_adapter);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("wokao", error.toString());

					}
				});
		Request_into.into(this).add(jsonObjectRequest);

	}

	/**
	 * Appends each row's DName to list and DeptName to list2. A row missing either key throws out
	 * of the loop, so the lists keep only the rows before it.
	 */
	private void jiexi_json(JSONArray jsonArray2) throws JSONException {
		JSONObject json = new JSONObject();
		for (int i = 0; i < jsonArray2.length(); i++) {

			json = jsonArray2.getJSONObject(i);
			list.add(json.getString("DName"));
			list2.add(json.getString("DeptName"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same position indexes jsonArray, list and list2, because all three come from the
		// same rows in order.
		chosen = position;
		try {
			Doctor_id = jsonArray.getJSONObject(position).getString("EmpId");
		} catch (JSONException e) {
			e.printStackTrace();

		}
		// Redraws the rows after chosen changes.
		community_adapter.notifyDataSetChanged();
		// The picked row's department is kept in the static aString, next to Doctor_id.
		aString = list2.get(position);

	}

	@Override
	public void onClick(View v) {
		jsonObject = new JSONObject();
		try {
			jsonObject = jsonArray.getJSONObject(chosen);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		// The lookup above throws on an out-of-range chosen, also before the list has arrived, and that
		// is caught. This check is what keeps the button from going on without a choice.
		if (chosen < list.size()) {
			
			Intent intent = new Intent(this, Tianxie.class);
			// panduan is set to 5 here, while Data_time sends 1 under the same key to the same
			// activity.
			intent.putExtra("panduan", 5);
			intent.putExtra("Dname", list.get(chosen));
			startActivity(intent);
			
		} else {
			Toast.makeText(this, "请选择医生", 1000).show();
		}
	}

}
