/*
 * Lists drugs grouped under index letters, with a letter column for jumping between groups and a
 * search box that filters by name. onCreate posts the session to GetDrugs under a progress dialog.
 * jiexi turns each result entry into a letter in zimu and a group of drugs. Each group goes into
 * lei_list, which the grouped list shows, and into lis, which keeps the full set. Each text change
 * calls search, which rebuilds lei_list from lis and resets the grouped list's adapter. zimu stays
 * fixed, so a letter's index still points at its group.
 */
package com.example.enjoyor;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Shuang_adapter;
import com.example.enjoyor.adapter.Zimu_adapter;
import com.example.enjoyor.data.Yao_ping;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 药品
public class Drug_activty extends Activity implements OnItemClickListener, OnClickListener {
	private ListView zimu_view;
	private List<String> zimu;
	private JSONObject jsonobject;
	private Map<String, String> map;
	/**
	 * Groups the grouped list currently shows, index-aligned with zimu; search replaces its
	 * contents.
	 */
	private List<List<Yao_ping>> lei_list;
	/**
	 * Scratch reference shared by jiexi and search for the group being built; each group gets a
	 * new list before it is filled.
	 */
	private List<Yao_ping> yap_list = null;
	private List<String> list_zim;
	private Shuang_adapter shuang_adapter;
	private ListView fu_view;
	private Yao_ping yao_ping;
	private TextView sousuo;
	ProgressDialog_util progressDialog_util;
	/** Every letter group as jiexi parsed it, which search filters into lei_list. */
	List<List<Yao_ping>> lis = new ArrayList<List<Yao_ping>>();
	private View common_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shuanglistview);

		SharedPreferences settings = getSharedPreferences("session", Activity.MODE_PRIVATE);
		String session = settings.getString("session", "");

		zimu_view = (ListView) findViewById(R.id.zhu);
		fu_view = (ListView) findViewById(R.id.fu_zhu);
		common_back = findViewById(R.id.common_back);
		sousuo = (TextView) findViewById(R.id.sousuo);
		
		map = new HashMap<String, String>();
		map.put("session", session);

		list_zim = new ArrayList<String>();
		zimu = new ArrayList<String>();
		jsonobject = new JSONObject(map);
		lei_list = new ArrayList<List<Yao_ping>>();
		fu_view.setOnItemClickListener(this);
		common_back.setOnClickListener(this);
		progressDialog_util = new ProgressDialog_util(this);

		sousuo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs search on every change, including when the box is cleared: "" is contained
				// in every name, so all drugs come back.
				if (sousuo.getText().toString() != null) {
					String state = sousuo.getText().toString();
					search(state);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		progressDialog_util.show_myDialog();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Http_util.GetDrugs, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						JSONArray jsonArray = null;
						try {
							jsonArray = new JSONArray((response.getString("result")).toString());
							try {
								// Parsing and discarding the first entry matters only when the
								// array is empty or its first element is not an object. The
								// exception is then caught and logged, and the code still goes on
								// to jiexi.
								new JSONObject((jsonArray.getJSONObject(0)).toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}

							try {
								jiexi(jsonArray);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// The adapters get the data only after jiexi has filled it; the letter
							// column is built from zimu alone.
							shuang_adapter = new Shuang_adapter(Drug_activty.this, lei_list, zimu);
							zimu_view.setAdapter(shuang_adapter);

							fu_view.setAdapter(new Zimu_adapter(Drug_activty.this, zimu));
							Log.e("wokao", jsonArray.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						progressDialog_util.show_dismiss();

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("wokao", error.toString());

					}
				});
		// Sets a 20000 ms timeout and one retry. On the retry Volley adds the current timeout
		// times the 1.0 multiplier, so the retry waits 40000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		Request_into.into(this).add(jsonObjectRequest);

	}

	private void jiexi(JSONArray jsonArray) throws JSONException {
		JSONObject jsonObject = null;
		JSONObject jsonObject_bang = null;
		JSONArray jsonArray2 = null;
		String zimu_string = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = new JSONObject(jsonArray.getJSONObject(i).toString());

			// the letter group is the last key of each entry
			Iterator<String> keyIter = jsonObject.keys();
			while (keyIter.hasNext()) {
				zimu_string = keyIter.next();
			}

			yap_list = new ArrayList<Yao_ping>();

			// The value under that key must be an array of objects with drcode and drname. A
			// missing key throws out of jiexi, and parsing stops at that entry.
			jsonArray2 = new JSONArray(jsonObject.getJSONArray(zimu_string).toString());
			Log.e("wokaoq", jsonArray2.length() + "");

			for (int j = 0; j < jsonArray2.length(); j++) {
				yao_ping = new Yao_ping();
				jsonObject_bang = new JSONObject(jsonArray2.getJSONObject(j).toString());
				yao_ping.setDrcode(jsonObject_bang.getString("drcode"));
				yao_ping.setDrname(jsonObject_bang.getString("drname"));

				yap_list.add(yao_ping);

			}
			// The letter and its group are appended together, keeping zimu and lei_list
			// index-aligned. The same group list goes into both lei_list and lis, so they share
			// inner lists until the first search.
			zimu.add(zimu_string);
			lei_list.add(yap_list);
			lis.add(yap_list);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Keeps the pixel offset of the first visible row so the jump lands at the same height;
		// with no rows shown the offset is 0.
		View v = zimu_view.getChildAt(0);
		int top = (v == null) ? 0 : v.getTop();
		// The tapped letter's index is used directly as the grouped list's position, so this lines
		// up only if that list has one row per entry of zimu, in the same order.
		zimu_view.setSelectionFromTop(position, top);
	}

	@Override
	public void onClick(View v) {
		this.finish();

	}

	public void search(String string) {
		// The grouped list is rebuilt from lis. Each letter keeps its group, holding the drugs whose
		// name contains the text, so the groups stay matched with zimu.
		lei_list.clear();
		for (int i = 0; i < lis.size(); i++) {
			yap_list = new ArrayList<Yao_ping>();
			for (int j = 0; j < lis.get(i).size(); j++) {
				// contains is case-sensitive. With a group holding "Aspirin" and "Ibuprofen", the
				// text "pro" keeps only Ibuprofen, and a group with no match stays as an empty
				// list.
				if (lis.get(i).get(j).getDrname().contains(string)) {
					yap_list.add(lis.get(i).get(j));
				}
			}
			lei_list.add(yap_list);
		}
		shuang_adapter = new Shuang_adapter(Drug_activty.this, lei_list, zimu);
		zimu_view.setAdapter(shuang_adapter);
	}

}
