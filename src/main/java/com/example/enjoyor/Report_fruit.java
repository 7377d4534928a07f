/*
 * Fetches the stored user's reports, lists them, filters them by their syxx text as the user
 * types, and opens Jianyan for a tapped report. onCreate builds the request body from the stored
 * session and ures_id, sets up lis_util and the parallel syxx and dodate lists, then calls report.
 * jiexi fills all of these from the result, and search rebuilds the shown list from them.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.report_adaapter;
import com.example.enjoyor.data.Report_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Report_fruit extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private ListView list_report;
	private View view;
	private Map<String, String> map;
	private JSONObject json_util;
	/**
	 * list_util is what the list shows, and onItemClick reads it by position. search rebuilds it
	 * from lis_util, which keeps every parsed report.
	 */
	private List<Report_data> list_util;
	private Report_data report_data;

	private EditText edittext;
	/**
	 * list_string and list_string2 hold each report's syxx and dodate at the same index as its
	 * entry in lis_util, and search relies on that.
	 */
	private List<String> list_string, list_string2;
	private List<Report_data> lis_util;

	private ImageView icon_null_pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.report_fruit);

		list_report = (ListView) findViewById(R.id.report_list);
		view = findViewById(R.id.back_view);
		icon_null_pay = (ImageView) findViewById(R.id.icon_null_pay);

		edittext = (EditText) findViewById(R.id.sousuo);

		list_report.setOnItemClickListener(this);
		view.setOnClickListener(this);

		SharedPreferences settings = getSharedPreferences(
				"session", MODE_PRIVATE);
		String session = settings.getString("session", "");

		// A missing user id is sent as an empty string, like a missing session.
		String ures_id = settings.getString("ures_id", "");

		map = new HashMap<String, String>();

		map.put("session", session);
		map.put("User_ID", ures_id);

		list_string = new ArrayList<String>();
		list_string2 = new ArrayList<String>();

		lis_util = new ArrayList<Report_data>();

		report();

		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each edit runs search on the full text, which also sets a new adapter.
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

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(Report_fruit.this, Jianyan.class);

		// The position indexes list_util, the list currently shown, so the filtered entry on
		// screen is the one that opens.
		intent.putExtra("report", list_util.get(position));

		startActivity(intent);

	}

	@Override
	protected void onStop() {
		// Finishing in onStop closes this screen whenever it leaves the foreground, including
		// while Jianyan is open, so going back from Jianyan does not return here. The next visit
		// runs onCreate and fetches the reports again.
		Report_fruit.this.finish();
		super.onStop();
	}

	@Override
	public void onClick(View v) {

		this.finish();
	}

	public void report() {
		JSONObject json_duixia = new JSONObject(map);
	
		// list_util is created before the request, so search has a list to clear even when the
		// user types before the response.
		list_util = new ArrayList<Report_data>();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetClinireportResult, json_duixia,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						JSONArray json_array = new JSONArray();

					
						Log.e("wokao", response.toString());
						// A missing or null status is success. Any other status only shows a
						// toast, and nothing is listed.
						if (response.isNull("status")) {
							try {
								// A missing result leaves an empty array, so an empty adapter is
								// set and the empty icon is still hidden.
								json_array = response.getJSONArray("result");

							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								jiexi(json_array);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							// 适配器
							list_report.setAdapter(new report_adaapter(
									Report_fruit.this, list_util));
							
							Log.e("wokao", response.toString());

							icon_null_pay.setVisibility(View.GONE);

						} else {

							Toast.makeText(Report_fruit.this, "没有数据响应，请稍后再试",
									1000).show();

						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
			
						// Network errors are only logged; no toast is shown.
						Log.e("wokao", error.toString());
					}
				});

		Request_into.into(Report_fruit.this).add(jsonObjectRequest);

	}

	/**
	 * 解析
	 * 
	 * @param json_array
	 * @throws JSONException
	 */
	public void jiexi(JSONArray json_array) throws JSONException {

		// Each element must have all six fields. A missing one throws and ends the loop, but
		// reports parsed before it stay listed. The same Report_data object goes into both
		// list_util and lis_util.
		for (int i = 0; i < json_array.length(); i++) {

			report_data = new Report_data();

			report_data.setPname(json_array.getJSONObject(i)
					.getString("pname"));
			report_data.setAuditdate(json_array.getJSONObject(i).getString(
					"auditdate"));
			report_data.setDodate(json_array.getJSONObject(i).getString(
					"dodate"));
			report_data.setMrn(json_array.getJSONObject(i).getString("mrn"));
			report_data.setSpecimenid(json_array.getJSONObject(i).getString(
					"specimenid"));
			report_data.setSyxx(json_array.getJSONObject(i).getString("syxx"));

			list_util.add(report_data);
			lis_util.add(report_data);
			list_string.add(json_array.getJSONObject(i).getString("syxx"));
			list_string2.add(json_array.getJSONObject(i).getString("dodate"));

		}

	}

	/**
	 * Rebuilds list_util from reports whose syxx contains the text. Empty text matches all of
	 * them. Rebuilt entries are the parsed reports, and the adapter is recreated on every
	 * keystroke.
	 */
	public void search(String string) {
		// Clearing list_util leaves lis_util and the parallel lists untouched, so every search
		// starts from all parsed reports.
		list_util.clear();

		for (int i = 0; i < list_string.size(); i++) {
			if (list_string.get(i).contains(string)) {
				// Entries come back as the same objects jiexi made, and the two setters write back
				// the values stored at parse time. Example: with syxx values "CBC", "Urine" and
				// "CBC 2", the text "CBC" keeps indices 0 and 2.
				Report_data utli = lis_util.get(i);
				utli.setSyxx(list_string.get(i));
				utli.setDodate(list_string2.get(i));
				
				list_util.add(utli);

			}

		}
		list_report.setAdapter(new report_adaapter(this, list_util));

	}

}
