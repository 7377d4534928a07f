/*
 * Shows a list of imaging reports fetched from the server and lets the user filter it by project
 * name. onCreate reads the session and user id from the "session" preferences and posts them to
 * Http_util.GetJCResultMX. On a response with no status field, jiexi parses the result array into
 * list_image and into the parallel lists list_all, list_string and list_string2, which share one
 * index per row. Typing in the search box calls search, which rebuilds list_image from those
 * parallel lists and resets the adapter. Tapping a row sends the matching list_image entry to
 * Image_bao.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Image_adapter;
import com.example.enjoyor.data.Image_report;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Image_fruit extends Activity implements OnItemClickListener,
		OnClickListener {
	private View view;
	private EditText edittext;
	private ListView listview;
	private Map<String, String> map;
	private JSONObject json_util;
	private List<Image_report> list_image;
	/**
	 * Every parsed report in server order; index i lines up with list_string and list_string2, so
	 * search can map a matching name back to its object.
	 */
	private List<Image_report> list_all = new ArrayList<Image_report>();
	private Image_report image_report;
	private ImageView icon_null_pay;
	/**
	 * Project name (xmmc) of each row, at the same index as list_all; this is the text the filter
	 * matches against.
	 */
	private List<String> list_string;
	/**
	 * Registration time of each row, at the same index as list_string.
	 */
	private List<String> list_string2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_fruit);
		listview = (ListView) findViewById(R.id.image_list);
		view = findViewById(R.id.back_view);
		edittext = (EditText) findViewById(R.id.sousuo);
		icon_null_pay=(ImageView) findViewById(R.id.icon_null_pay);

		view.setOnClickListener(this);
		list_string = new ArrayList<String>();
		list_string2 = new ArrayList<String>();

		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every keystroke re-runs the filter with the whole current text; an empty box
				// matches every name because contains("") is true, so clearing it restores the
				// full list.
				if (edittext.getText().toString() != null) {
					String state = edittext.getText().toString();

					search(state);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		listview.setOnItemClickListener(this);
		
		SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
		String session = settings.getString("session", "");
		// Key "ures_id" is the one Login writes; a missing value gives "".
		String User_ID = settings.getString("ures_id", "");
		map = new HashMap<String, String>();
		map.put("session", session);
		map.put("User_ID", User_ID);
		json_util = new JSONObject(map);
		list_image = new ArrayList<Image_report>();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.GetJCResultMX, json_util,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						JSONArray plan = new JSONArray();
						// isNull is true when "status" is absent or JSON null; only then is the
						// result parsed and shown, and any other response is ignored without a
						// message.
						if (response.isNull("status")) {
							try {
								// If "result" is missing, plan stays the empty array, so jiexi
								// adds nothing and an empty list is shown.
								plan = response.getJSONArray("result");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							try {
								jiexi(plan);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							listview.setAdapter(new Image_adapter(
									Image_fruit.this, list_image));
							Log.e("wokao", response.toString());
							Log.e("wokao", list_image.size() + "");
							// The placeholder icon is hidden after any such response, even when no
							// rows were parsed.
							icon_null_pay.setVisibility(View.GONE);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors are only logged; the list stays empty and the placeholder
						// icon stays visible.
						Log.e("wokao", error.toString());
					}
				});
		Request_into.into(this).add(jsonObjectRequest);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, Image_bao.class);
		// position indexes list_image as currently filtered.
		intent.putExtra("wokao", list_image.get(position));
		startActivity(intent);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Appends one Image_report per array element to list_image and list_all, and records its name
	 * and time in list_string and list_string2, so all four lists grow in step. A missing key
	 * throws JSONException at that element, which keeps the earlier rows and skips the later ones.
	 * The lists stay aligned because every getString for a row succeeds before any of its appends.
	 */
	private void jiexi(JSONArray plan) throws JSONException {

		for (int i = 0; i < plan.length(); i++) {
			image_report = new Image_report();
			image_report.setDr(plan.getJSONObject(i).getString("dr")
					.toString());
			image_report.setExamineid(plan.getJSONObject(i)
					.getString("examineid").toString());
			image_report.setJg(plan.getJSONObject(i).getString("jg").toString());
			image_report.setLb(plan.getJSONObject(i).getString("lb").toString());
			image_report.setMrn(plan.getJSONObject(i).getString("mrn")
					.toString());
			image_report.setRegtime(plan.getJSONObject(i).getString("regtime").toString());
			image_report.setXmmc(plan.getJSONObject(i).getString("xmmc")
					.toString());
			list_image.add(image_report);
			list_all.add(image_report);
			
			list_string.add(plan.getJSONObject(i).getString("xmmc")
					.toString());
			list_string2.add(plan.getJSONObject(i).getString("regtime").toString());
			
		}
	}


	// 按项目名称筛选列表
	private void search(String string) {
		// Rebuilds from the parallel lists, keeping the fully parsed objects of the rows that match.
		list_image.clear(); 
		// For example, with names ["CT head", "MRI knee"] and input "CT", only index 0 passes, so
		// list_image ends up holding just list_all.get(0).
		for (int i = 0; i < list_string.size(); i++) {
			if (list_string.get(i).contains(string)) {
				Image_report utli = list_all.get(i);
				// These setters write back the same name and time that jiexi stored, since
				// list_all and the two string lists come from the same element.
				utli.setXmmc(list_string.get(i));
				utli.setRegtime(list_string2.get(i));
				list_image.add(utli);
				
			}
		
		}
		// A new adapter is built on each call rather than notifying the existing one.
		listview.setAdapter(new Image_adapter(
				Image_fruit.this, list_image));
	}
}
