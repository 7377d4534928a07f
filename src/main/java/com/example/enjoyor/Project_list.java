/*
 * Shows a searchable list of projects with prices, grouped under letter headers, beside a list of
 * letters that scrolls the main list. onCreate posts the stored session to the project endpoint
 * while a progress dialog is shown. On success, jiexi turns the letter-keyed result into header
 * and item rows, fills parallel name and price lists for searching, and sets both adapters. Each
 * edit in the search box calls search, which rebuilds the main list from those parallel lists, or
 * from the saved full list when the text is empty.
 */
package com.example.enjoyor;

import android.app.Activity;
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
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Proiect_adapter;
import com.example.enjoyor.adapter.Shuang_adapter;
import com.example.enjoyor.adapter.Zimu_adapter;
import com.example.enjoyor.data.Proiect_data;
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

/**
 * 项目列表
 */
public class Project_list extends Activity implements View.OnClickListener {

	private View back_view;
	private ListView zimu_view, fu_view;
	private EditText sousuo;
	private JSONObject jsonobject;
	private Map<String, String> map;
	/**
	 * zimu holds one letter per header in server order, so a position in the letter list maps to a
	 * letter. list and list2 hold item names and prices at the same index, and search relies on
	 * that to pair them.
	 */
	private List<String> zimu, list_zim, list, list2;
	/**
	 * What the main list shows: after jiexi, each letter header followed by its items. search
	 * empties it and fills it again.
	 */
	private List<Proiect_data> yap_list = null;
	/** Every row as jiexi parsed it, letter headers included, which an empty search shows again. */
	private List<Proiect_data> yap_all = new ArrayList<Proiect_data>();
	private Proiect_data yao_ping;
	private ImageView icon_null_pay;
	private TextView xmxq;
	private Shuang_adapter shuang_adapter;
	ProgressDialog_util progressDialog_util;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shuanglistview);

		// A missing session is sent as an empty string.
		SharedPreferences settings = getSharedPreferences(
				"session", MODE_PRIVATE);

		String session = settings.getString("session", "");

		zimu_view = (ListView) findViewById(R.id.zhu);
		back_view = findViewById(R.id.back_view);
		fu_view = (ListView) findViewById(R.id.fu_zhu);
		sousuo = (EditText) findViewById(R.id.sousuo);
		icon_null_pay = (ImageView) findViewById(R.id.icon_null_pay);
		xmxq = (TextView) findViewById(R.id.xmxq);

		// 默认参数，请求返回结果
		map = new HashMap<String, String>();
		list = new ArrayList<String>();
		list2 = new ArrayList<String>();
		map.put("session", session);
		list_zim = new ArrayList<String>();
		zimu = new ArrayList<String>();

		// The request body is the JSON form of map, so the server receives only the session field.
		jsonobject = new JSONObject(map);
		back_view.setOnClickListener(this);

		sousuo.setHint("输入项目名称");
		xmxq.setText("项目列表");

		yap_list = new ArrayList<Proiect_data>();

		sousuo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every change with the full current text. Empty text lists every row again.
				if (sousuo.getText().toString() != null) {

					String state = sousuo.getText().toString();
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
		progressDialog_util = new ProgressDialog_util(this);

		// The dialog is dismissed in both the response listener and the error listener.
		progressDialog_util.show_myDialog();

		// 字母
		fu_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 goes straight to the top, since jiexi puts the first letter's header
				// at row 0.
				if (position == 0) {

					zimu_view.setSelection(0);
				} else {

					// Scans all rows and selects each row whose letter matches the tapped one by
					// reference (==). If several match, the list ends at the last one.
					for (int i = 0; i < yap_list.size(); i++) {
						if (zimu.get(position) == yap_list.get(i).getZimo()) {
							zimu_view.setSelection(i);

						}

					}

				}
			}
		});

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetFitem, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						JSONArray jsonarray = new JSONArray();
						try {
							// A missing result is only logged here, and lists nothing.
							jsonarray = response.getJSONArray("result");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// A missing or null status counts as success. Any other status is handed
						// to Panduan.name, and nothing is listed.
						if (response.isNull("status")) {
							try {
								jiexi(jsonarray);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							icon_null_pay.setVisibility(View.GONE);
						} else {

							Panduan.name(Project_list.this, response);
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

		// The first timeout is 20000 ms, with Volley's default retry count and backoff multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(this).add(jsonObjectRequest);

	}

	/**
	 * Each array element is read as an object with one key, a letter, whose value is the array of
	 * items under it; looping over the keys leaves the last key in zimu_string. Example:
	 * [{"A":[{"item":"X1","fprice":"5"},{"item":"X2","fprice":"8"}]}] gives header row A, then
	 * item rows X1 and X2, zimu ["A"], list [X1, X2] and list2 ["5","8"]. A missing item or fprice
	 * field throws and stops parsing before any adapter is set.
	 */
	private void jiexi(JSONArray jsonarray) throws JSONException {
		String zimu_string = null;
		for (int i = 0; i < jsonarray.length(); i++) {

			JSONObject array = new JSONObject(jsonarray.getJSONObject(i)
					.toString());
			Iterator<String> itrator = array.keys();
			while (itrator.hasNext()) {
				zimu_string = itrator.next();
			}

			zimu.add(zimu_string);

			yao_ping = new Proiect_data();

			yao_ping.setZimo(zimu_string);

			yap_list.add(yao_ping);

			JSONArray array2 = new JSONArray(array.getJSONArray(zimu_string)
					.toString());

			for (int j = 0; j < array2.length(); j++) {
				yao_ping = new Proiect_data();

				JSONObject array3 = new JSONObject(array2.getJSONObject(j)
						.toString());

				yao_ping.setItem(array3.getString("item"));
				yao_ping.setFprice(array3.getString("fprice"));
				list.add(array3.getString("item"));

				list2.add(array3.getString("fprice"));
				yap_list.add(yao_ping);

			}

		}

		Log.e("wokao", yap_list.size() + "");
		// The full list, headers included, is copied here before any search so that an empty
		// search can restore it.
		yap_all.addAll(yap_list);

		fu_view.setAdapter(new Zimu_adapter(this, zimu));

		zimu_view.setAdapter(new Proiect_adapter(this, yap_list));

	}

	@Override
	public void onClick(View v) {
		Project_list.this.finish();
	}

	/**
	 * Does nothing while list is empty, as it is before the data arrives. Matching is a
	 * case-sensitive substring test on item names. The rebuilt list holds item rows only, with no
	 * letter headers; an empty text shows every row again, letter headers included.
	 */
	private void search(String string) {

		if (list.size() != 0) {
			yap_list.clear();
			if (string.length() == 0) {
				yap_list.addAll(yap_all);
			}

			// Empty text skips this loop, so only the rows restored from yap_all are shown.
			for (int i = 0; i < list.size() && string.length() != 0; i++) {

				if (list.get(i).contains(string)) {

					yao_ping = new Proiect_data();

					yao_ping.setItem(list.get(i));
					yao_ping.setFprice(list2.get(i));

					yap_list.add(yao_ping);
				}
			}

			zimu_view.setAdapter(new Proiect_adapter(this, yap_list));
		}

	}

}
