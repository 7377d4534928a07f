/*
 * Loads and lists the current user's paid bills. onCreate reads the session token and user id from
 * the private "session" preferences, puts them with IsPay "1" into map, shows a progress dialog
 * and sends one Volley POST through name_post. When the JSON reply has no "status" field,
 * jiexi_bill turns the "result" array into Zy_bill_data entries in list_zy_bill, with InDate cut
 * down by getstring, and that list then feeds a Zy_bill_adapter on bill_list. The back view closes
 * the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Zy_bill_adapter;
import com.example.enjoyor.data.Zy_bill_data;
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

public class Zd_bill extends Activity implements View.OnClickListener {
	private List<Zy_bill_data> list_zy_bill;
	/**
	 * Request body fields, built once in onCreate and handed to name_post.
	 */
	private Map<String, String> map;
	private ListView bill_list;
	private ImageView no_jf_icon;
	private View back_view;
	ProgressDialog_util progressDialog_util;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zy_bill);
		bill_list = (ListView) findViewById(R.id.bill_list);
		no_jf_icon = (ImageView) findViewById(R.id.no_jf_icon);
		back_view=findViewById(R.id.back_view);
		list_zy_bill = new ArrayList<Zy_bill_data>();
		back_view.setOnClickListener(this);

		// Keys that are missing fall back to empty strings, and those empty strings are still sent
		// in the request.
		SharedPreferences settings = getSharedPreferences("session",
				MODE_PRIVATE);
		String session = settings.getString("session", "");
		String ures_id = settings.getString("ures_id", "");
		map = new HashMap<String, String>();
		map.put("session", session);
		map.put("User_ID", ures_id);
		map.put("IsPay", "1");
		progressDialog_util = new ProgressDialog_util(Zd_bill.this);
		// Both Volley listeners dismiss this dialog, so it closes whether the request succeeds or
		// fails.
		progressDialog_util.show_myDialog();

		name_post(map);

	}

	public void name_post(Map<String, String> params) {

		// The map entries become the top-level fields of the JSON POST body.
		JSONObject json_duixia = new JSONObject(params);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.PafPaidList, json_duixia,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						JSONArray jsonArray = null;
						
						// A missing "status" means the paid list was returned
						if(response.isNull("status")){
							no_jf_icon.setVisibility(View.GONE);
							try {
								 jsonArray = response
										.getJSONArray("result");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							
							
							// The list is filled before the adapter is built, so the adapter
							// receives the complete parsed list.
							jiexi_bill(jsonArray);

							bill_list.setAdapter(new Zy_bill_adapter(
									Zd_bill.this, list_zy_bill));
						}
						// This runs on both branches, so a reply that carries "status" still
						// closes the dialog, leaving bill_list without an adapter.
						progressDialog_util.show_dismiss();
						
						Log.e("wokao", response.toString());
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						 Log.e("wokao", error.toString());
					}

				});

		Request_into.into(Zd_bill.this).add(jsonObjectRequest);

	}

	// Keeps the date part before the "T" separator
	public String getstring(String time_string){
		// For "abcTxyz", lastIndexOf returns 3 and substring(0, 3) gives "abc". Input without a
		// "T" gives -1, and substring then throws.
		int timer = time_string.lastIndexOf("T");
		String timer_s = time_string.substring(0,timer);
		
		Log.e("wokao",timer_s);
		return timer_s;
	}
	

	public void jiexi_bill(JSONArray jsonArray) {
		
		// Each element has its own try, so a missing GhFee or InDate skips only that element and
		// the rest are still added.
		for (int i = 0; i < jsonArray.length(); i++) {
			Zy_bill_data zy_bill_data=new Zy_bill_data();
			try {
				JSONObject jsonObject = jsonArray
						.getJSONObject(i);
				
				zy_bill_data.setGhFee(jsonObject.getString("GhFee"));
				zy_bill_data.setInDate(getstring(jsonObject.getString("InDate")));
				list_zy_bill.add(zy_bill_data);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}

	}

	@Override
	public void onClick(View v) {
		// The back view is the only view this listener is registered on.
		finish();
	}

}
