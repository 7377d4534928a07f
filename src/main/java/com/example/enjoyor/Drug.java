/*
 * Shows the detail rows for one drug. onCreate sends the session and the drug code from the
 * "wokao" extra to GetDrugsMX under a progress dialog. Each row of the response's result becomes a
 * Yaoping_data entry in yaoping_data, which Drug_adapter shows. The back view finishes the
 * activity.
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

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Drug_adapter;
import com.example.enjoyor.data.Yao_ping;
import com.example.enjoyor.data.Yaoping_data;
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

// 药品清单
public class Drug extends Activity implements OnClickListener {
	private ListView drug_list;
	private ProgressDialog_util progressDialog_util;
	private Map<String, String> map;
	private List<Yaoping_data> yaoping_data;
	private JSONObject jsonobject;
	private Yaoping_data yap;
	private View view;
	private Yao_ping yaoping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drug_xq);

		map = new HashMap<String, String>();
		drug_list = (ListView) findViewById(R.id.drug_list);
		yaoping_data = new ArrayList<Yaoping_data>();
		view = findViewById(R.id.back_view);
		view.setOnClickListener(this);

		Intent intent = getIntent();
		yaoping = (Yao_ping) intent.getSerializableExtra("duixiang");
		SharedPreferences settings = getSharedPreferences("session", Activity.MODE_PRIVATE);
		String session = settings.getString("session", "");

		map.put("session", session);
		// The drug code arrives in the extra named "wokao" and is sent as drcode.
		map.put("drcode", intent.getStringExtra("wokao"));
		jsonobject = new JSONObject(map);

		progressDialog_util = new ProgressDialog_util(this);
		progressDialog_util.show_myDialog();

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Http_util.GetDrugsMX, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						JSONArray jsonArray = null;
						JSONObject jsonObject = null;
						try {
							jsonArray = new JSONArray(response.getJSONArray("result").toString());
							for (int i = 0; i < jsonArray.length(); i++) {
								try {
									// Each row is re-parsed from its text into a separate object
									// before its fields are read.
									jsonObject = new JSONObject(jsonArray.getJSONObject(i).toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}

								yap = new Yaoping_data();
								// The five fields are set in order inside one try. A missing key
								// skips the rest, and the entry is still added with the fields set
								// before it.
								try {
									yap.setDrjl(jsonObject.getString("drjl"));
									yap.setDrname(jsonObject.getString("drname"));
									yap.setDrmodel(jsonObject.getString("drmodel"));
									yap.setManf(jsonObject.getString("manf"));
									yap.setNpl(jsonObject.getString("npl"));
								} catch (JSONException e) {
									e.printStackTrace();
								}

								yaoping_data.add(yap);
								// A new Drug_adapter is set after each row, so the list ends up
								// showing every parsed row; an empty result sets no adapter and
								// the list stays empty.
								drug_list.setAdapter(new Drug_adapter(Drug.this, yaoping_data));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Log.e("wokao", response.toString());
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

	@Override
	public void onClick(View v) {
		Drug.this.finish();
	}
}
