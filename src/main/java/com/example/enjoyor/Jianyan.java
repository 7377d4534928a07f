/*
 * Shows the detail lines of one lab test report. The Report_data passed under "report" supplies
 * the patient name and date shown at the top. Its date and specimen id are posted with the session
 * to Http_util.GetClinireportResultMX. jiexi turns the result array into Jianyan_data rows for
 * Jianyan_adapter, and the back view closes the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Jianyan_adapter;
import com.example.enjoyor.data.Jianyan_data;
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

/**
 * 检验报告
 */
public class Jianyan extends Activity implements OnClickListener {

	private View view;
	private Map<String, String> map;
	private JSONObject json_jiayan;
	private ListView list_jianyan;
	/**
	 * Rows bound to the adapter; created before the request is sent, and only jiexi appends to it.
	 */
	private List<Jianyan_data> jianyan_util;
	private Jianyan_data jianyan_data;
	private TextView man_name;
	private TextView jianyan_time;
	private JSONArray jsou_array;
	private Report_data report_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jianyan);
		list_jianyan = (ListView) findViewById(R.id.jianyan_list);
		view = findViewById(R.id.back_view);
		man_name = (TextView) findViewById(R.id.man_name);
		jianyan_time = (TextView) findViewById(R.id.jianyan_time);

		view.setOnClickListener(this);
		Intent intent = getIntent();
		map = new HashMap<String, String>();
		// The "report" extra is required: if it is absent, report_data is null and the next line
		// throws.
		report_data = (Report_data) intent.getSerializableExtra("report");
		man_name.setText(report_data.getPname());
		jianyan_time.setText(report_data.getDodate());
		SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
		String session = settings.getString("session", "");
		map.put("session", session);
		// The request keys are ybh1 for the report date and ybh2 for the specimen id, both taken
		// from report_data.
		map.put("ybh1", report_data.getDodate().toString());
		map.put("ybh2", report_data.getSpecimenid().toString());
		json_jiayan = new JSONObject(map);
		jianyan_util = new ArrayList<Jianyan_data>();

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.GetClinireportResultMX, json_jiayan,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						// Starting from an empty array means a missing "result" gives no rows,
						// rather than passing null to jiexi.
						jsou_array = new JSONArray();
						try {
							jsou_array = response.getJSONArray("result");
							Log.e("wokao", jsou_array.length()+"");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						try {
							jiexi(jsou_array);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// The adapter is set even when parsing stopped partway, so it shows the
						// rows added before the failure.
						list_jianyan
								.setAdapter(new Jianyan_adapter(Jianyan.this,
										jianyan_util));

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors are only logged; the list stays empty.
						Log.e("wokao", error.toString());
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
		finish();
	}

	/**
	 * Builds one Jianyan_data per element from five string fields. A missing key throws
	 * JSONException and ends the loop, keeping the rows already appended.
	 */
	private void jiexi(JSONArray jsouarray) throws JSONException {
				for (int j = 0; j < jsouarray.length(); j++) {
					jianyan_data = new Jianyan_data();
					jianyan_data.setCkqj(jsouarray.getJSONObject(j).getString("ckqj"));
					jianyan_data.setJg(jsouarray.getJSONObject(j).getString("jg"));
					jianyan_data.setXmmc(jsouarray.getJSONObject(j).getString("xmmc"));
					jianyan_data.setXmxh(jsouarray.getJSONObject(j).getString("xmxh"));
					jianyan_data.setZdbz(jsouarray.getJSONObject(j).getString("zdbz"));
					jianyan_util.add(jianyan_data);
				}
	
	
	}
}
