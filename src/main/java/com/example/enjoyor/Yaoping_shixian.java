/*
 * Loads the drug catalogue grouped by first letter and shows it in two lists: letters in one, drug
 * rows with letter headers in the other. onCreate shows a progress dialog and posts the session to
 * GetDrugs; jiexi turns the reply into header and drug rows, keeps a copy in yap_all and binds
 * both adapters. Tapping a letter scrolls to its header, tapping a drug opens Drug with its code,
 * and each edit of the search box rebuilds the drug list through search.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Yaoping_adapter;
import com.example.enjoyor.adapter.Zimu_adapter;
import com.example.enjoyor.data.Yao_ping;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Panduan;
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yaoping_shixian extends Activity implements OnItemClickListener, OnClickListener {
	/**
	 * Drug names and codes in the same order, so index i of list and list2 is one drug; search
	 * reads both.
	 */
	private List<String> list, list2;
	private ListView listview;
	private ListView listView2;
	private Yao_ping yao_ping;
	private Map<String, String> map;
	private JSONObject json_utli;
	private View common_back;
	/**
	 * Rows shown by the drug list: header rows have only the letter set, drug rows have code, name
	 * and letter; each search replaces its contents.
	 */
	private ArrayList<Yao_ping> yap_list;
	/** Every row as jiexi parsed it, letter headers included, which an empty search shows again. */
	private List<Yao_ping> yap_all = new ArrayList<Yao_ping>();
	/**
	 * Letters in server order, one per group; the letter list shows them and its positions index
	 * here.
	 */
	private List<String> zimu;
	private EditText sousuo;
	private ImageView icon_null_pay;
	private ProgressDialog_util progr_it;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shuanglistview);
		common_back = findViewById(R.id.common_back);
		icon_null_pay = (ImageView) findViewById(R.id.icon_null_pay);
		zimu = new ArrayList<String>();
		list = new ArrayList<String>();
		list2 = new ArrayList<String>();
		sousuo = (EditText) findViewById(R.id.sousuo);
		sousuo.setHint("输入药品名称");
		SharedPreferences sp = getSharedPreferences("session", Context.MODE_PRIVATE);
		String sessionId = sp.getString("session", "");
		map = new HashMap<String, String>();
		map.put("session", sessionId);
		json_utli = new JSONObject(map);
		listview = (ListView) findViewById(R.id.zhu);
		listView2 = (ListView) findViewById(R.id.fu_zhu);
		progr_it = new ProgressDialog_util(this);
		progr_it.show_myDialog();
		yap_list = new ArrayList<Yao_ping>();
		common_back.setOnClickListener(this);
		sousuo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change to the box reruns search on its full text.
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
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("wokao", position + "");
				// Header rows have no drcode, so tapping one does nothing; the adapter and this
				// handler both read yap_list, so positions still match after a search.
				if (yap_list.get(position).getDrcode() != null) {
					Intent intent = new Intent(Yaoping_shixian.this, Drug.class);
					intent.putExtra("wokao", yap_list.get(position).getDrcode().toString());
					startActivity(intent);
				}
			}
		});
		listView2.setOnItemClickListener(this);
		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.GetDrugs, json_utli,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Starts empty so that a missing or unparsable "result" hands jiexi an
						// empty array and both lists come up empty.
						JSONArray jsonarray = new JSONArray();
						try {
							jsonarray = new JSONArray(response.getString("result").toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// No status field means success; on either branch the progress dialog is
						// dismissed, as it is in the error listener.
						if (response.isNull("status")) {
							try {
								progr_it.show_dismiss();
								jiexi(jsonarray);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							icon_null_pay.setVisibility(View.GONE);
						} else {
							progr_it.show_dismiss();
							Panduan.name(Yaoping_shixian.this, response);
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progr_it.show_dismiss();
						Log.e("wokao", error.toString());
					}
				});
		jsonobjectRequest
				.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(this).add(jsonobjectRequest);
	}

	/**
	 * Expects an array of one-key objects, each key a letter and its value an array of objects
	 * with drcode and drname. For [{"A":[a1,a2]},{"B":[b1]}] this gives zimu [A, B], yap_list [A
	 * header, a1, a2, B header, b1] and list and list2 holding the three drugs.
	 */
	private void jiexi(JSONArray jsonarray) throws JSONException {
		String zimu_string = null;
		JSONObject json_right = null;
		for (int i = 0; i < jsonarray.length(); i++) {
			JSONObject json_meiyi = new JSONObject(jsonarray.getJSONObject(i).toString());
			Iterator<String> key = json_meiyi.keys();
			// Keeps the last key of the object; with one key per group that is the letter.
			while (key.hasNext()) {
				zimu_string = key.next();
			}
			zimu.add(zimu_string);
			yao_ping = new Yao_ping();
			yao_ping.setZimo(zimu_string);
			yap_list.add(yao_ping);
			JSONArray jsonarray2 = new JSONArray(json_meiyi.getJSONArray(zimu_string).toString());
			for (int j = 0; j < jsonarray2.length(); j++) {
				yao_ping = new Yao_ping();
				json_right = new JSONObject(jsonarray2.getJSONObject(j).toString());
				yao_ping.setDrcode(json_right.getString("drcode"));
				yao_ping.setDrname(json_right.getString("drname"));
				yao_ping.setZimo(zimu_string);
				list.add(json_right.getString("drname"));
				list2.add(json_right.getString("drcode"));
				yap_list.add(yao_ping);
			}
		}
		// Copied after parsing, before any search can clear yap_list.
		yap_all.addAll(yap_list);
		listView2.setAdapter(new Zimu_adapter(this, zimu));
		listview.setAdapter(new Yaoping_adapter(yap_list, this));
		Log.e("wokao", yap_list.size() + "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 jumps to the top without searching.
		if (position == 0) {
			listview.setSelection(0);
		} else {
			for (int i = 0; i < yap_list.size(); i++) {
				// == compares references, which works because jiexi gives the letter and its rows
				// the same String object; the first hit is the group header. Rows built by search
				// carry no letter, so after a search no row matches and the list does not move.
				if (zimu.get(position) == yap_list.get(i).getZimo()) {
					listview.setSelection(i);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private void search(String searchContent) {
		// filters against the full drug name list, so a search that matched nothing can be undone;
		// an empty search shows every row again, letter headers included
		if (list.size() != 0) {
			// Reached only once jiexi has loaded at least one drug name; typing earlier leaves the
			// list alone.
			yap_list.clear();
			if (searchContent.length() == 0) {
				yap_list.addAll(yap_all);
			}
			for (int i = 0; i < list.size() && searchContent.length() != 0; i++) {

				// Case-sensitive substring match on names; matches become new rows without a
				// letter, so results have no headers. For names abc, xab and b, the text "ab"
				// keeps abc and xab.
				if (list.get(i).contains(searchContent)) {
					Yao_ping data = new Yao_ping();
					data.setDrname(list.get(i));
					data.setDrcode(list2.get(i));
					yap_list.add(data);
				}
			}
			listview.setAdapter(new Yaoping_adapter(yap_list, this));
		}
	}
}
