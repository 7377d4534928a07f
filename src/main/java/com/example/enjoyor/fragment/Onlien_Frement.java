/*
 * Shows the user's clinic orders in two tabs, fetched from the server using the session and user
 * id saved in the "session" preferences. onCreate and onRestart each post the same JSON body. When
 * a response has no "status" field, its "result" array goes to jiexi_dan, which puts orders with
 * IsPay "0" into list and all others into list2. The tab buttons swap which list backs the
 * ListView and record the choice in shown_tab, which onItemClick and the onRestart handler read.
 * Tapping an order on the first tab opens Pay_xq with that order's fee, pay order code, name, date
 * and online value.
 */
package com.example.enjoyor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.Pay_xq;
import com.example.enjoyor.R;
import com.example.enjoyor.adapter.PayDan_addpter;
import com.example.enjoyor.data.Pay_class_list;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Panduan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Onlien_Frement extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View view;
	private ListView listview_pay;
	private PayDan_addpter payDan_addpter;
	/**
	 * Orders whose IsPay is "0"; the first tab's source, and the list that onItemClick positions
	 * index into.
	 */
	private List<Pay_class_list> list;
	/**
	 * Every other order, with its State also read; shown on the second tab.
	 */
	private List<Pay_class_list> list2;
	/**
	 * The order jiexi_dan is filling; each loop pass replaces it with a new object before adding
	 * it to a list.
	 */
	private Pay_class_list pay_class_list;
	private View not_visit_view;// 未就诊
	private View visit_ed;// 已就诊
	/**
	 * The selected tab ("1" for list, "2" for list2), static so that Pay_xq can read it. A new
	 * screen starts on the first tab. onItemClick only acts while it is "1".
	 */
	public static String shown_tab = "1";
	/**
	 * Request body built once in onCreate and posted again by onRestart, so both requests send the
	 * session and user id read at creation.
	 */
	private JSONObject json_utli;
	private View lien1, lien2;
	private Map<String,String> map;
	/**
	 * Set from the response's "status" field; a non-null value sends a response handler down its
	 * error path.
	 */
	private String status;
	private ImageView null_icon;//没有单子时候显示
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.onlien_fragment);
		shown_tab = "1";
		listview_pay = (ListView) findViewById(R.id.pay_dan);
		null_icon = (ImageView) findViewById(R.id.null_icon);
		not_visit_view = findViewById(R.id.not_visit_view);//未就诊
		visit_ed = findViewById(R.id.visit_ed);//已就诊

		lien1 = findViewById(R.id.lien_pay);
		lien2 = findViewById(R.id.lien_pay2);

		not_visit_view.setOnClickListener(this);
		visit_ed.setOnClickListener(this);
		listview_pay.setOnItemClickListener(this);
		list = new ArrayList<Pay_class_list>();
		list2 = new ArrayList<Pay_class_list>();

		// The user id is read under the key "ures_id"; a missing entry puts "" in the body.
		SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
		String session = settings.getString("session", "");
		String user_id = settings.getString("ures_id", "");
		map = new HashMap<String, String>();
		map.put("session",session);
		map.put("User_ID",user_id);
		map.put("DoctorID","");
		json_utli = new JSONObject(map);
		// Volley delivers both callbacks on the main thread, so they can change views directly.
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Method.POST, Http_util.GetMClinicport, json_utli, 
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao",response.toString());
						JSONArray jsonArray = new JSONArray();
						try {
							// "result" is read as a string holding a JSON array, so it is parsed a
							// second time. If the parse fails, jsonArray stays empty.
							jsonArray = new JSONArray(response.getString("result"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							status = response.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// A response carrying "status" is passed to Panduan.name and the empty
						// icon is shown; only a response without it is parsed into orders.
						if (status != null) {
							Panduan.name(Onlien_Frement.this, response);
							null_icon.setVisibility(View.VISIBLE);
						} else {
							jiexi_dan(jsonArray);
							null_icon.setVisibility(View.GONE);
							Log.e("wokao",list2.size()+"");
							Log.e("wokao",list.size()+"");
							// The icon follows only the first tab's list, which is the list the
							// adapter below is given.
							if(list.size()==0){
								null_icon.setVisibility(View.VISIBLE);
							}
							payDan_addpter = new PayDan_addpter(Onlien_Frement.this, list);
							listview_pay.setAdapter(payDan_addpter);
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						null_icon.setVisibility(View.VISIBLE);
						Log.e("wokao",error.toString());
						}
						});
		
		// Allows 20000 ms per attempt, with Volley's default retry count and backoff multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(Onlien_Frement.this).add(jsonObjectRequest);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.not_visit_view:
			// lien1 and lien2 mark the selected tab; each branch shows one and hides the other.
			lien1.setVisibility(View.VISIBLE);
			lien2.setVisibility(View.GONE);

			payDan_addpter = new PayDan_addpter(Onlien_Frement.this, list);
			shown_tab = "1";

			listview_pay.setAdapter(payDan_addpter);
			break;
		case R.id.visit_ed:
			lien1.setVisibility(View.GONE);
			lien2.setVisibility(View.VISIBLE);
			// The icon is hidden only when the second tab has orders; with none, its visibility is
			// left as it was.
			if(list2.size()!=0){
				null_icon.setVisibility(View.GONE);
			}
			shown_tab = "2";
			payDan_addpter = new PayDan_addpter(Onlien_Frement.this, list2);

			listview_pay.setAdapter(payDan_addpter);

			break;
		default:
			break;
		}
	}

	/**
	 * Each field is read in its own try, so a missing key leaves only that field unset and the
	 * rest still load. Orders are appended to list or list2, so a reload must start from empty
	 * lists to avoid duplicates.
	 */
	private void jiexi_dan(JSONArray jsonArray) {// 解析单子
		JSONObject jsonObject = null;

		for (int i = 0; i < jsonArray.length(); i++) {
			pay_class_list = new Pay_class_list();
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setDName(jsonObject.getString("DName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setGhFee(jsonObject.getString("GhFee"));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setHisOrderNo(jsonObject.getString("HisOrderNo"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setInDate(jsonObject.getString("InDate"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setIsPay(jsonObject.getString("IsPay"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setLabflag(jsonObject.getString("labflag"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setMRN(jsonObject.getString("MRN"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setOrderCode(jsonObject.getString("OrderCode"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setOrderType(jsonObject.getString("OrderType"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setPayOrderCode(jsonObject.getString("PayOrderCode"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				pay_class_list.setSeries(jsonObject.getString("Series"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setRegisterDate(jsonObject.getString("RegisterDate"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setOrderName(jsonObject.getString("OrderName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setUseFlay(jsonObject.getString("UseFlag"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				pay_class_list.setOnLine(jsonObject.getString("OnLine"));
				Log.e("wokao", jsonObject.getString("OnLine"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// IsPay "0" goes to list; any other value also reads State and goes to list2. For
			// example, IsPay "1" lands on the second tab.
			if (pay_class_list.getIsPay().equals("0")) {
				list.add(pay_class_list);
			} else {
				try {
					pay_class_list.setState(jsonObject.getString("State"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				list2.add(pay_class_list);
			}
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes list, which matches the rows only while the first tab's adapter is
		// showing.
		if (shown_tab.equals("1")) {
			// Orders whose UseFlag is "0" do not open the payment screen.
			if (!list.get(position).getUseFlay().equals("0")) {
				Intent intent = new Intent(Onlien_Frement.this, Pay_xq.class);
				intent.putExtra("money", list.get(position).getGhFee());
				intent.putExtra("biaozhi", list.get(position).getPayOrderCode());
				intent.putExtra("dname", list.get(position).getDName());
				intent.putExtra("time", list.get(position).getInDate());
				intent.putExtra("Onlien", list.get(position).getOnLine());
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onRestart() {

		// jiexi_dan appends, so without clearing here, each return to this screen would list every
		// order twice.
		list.clear();
		list2.clear();
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Method.POST, Http_util.GetMClinicport, json_utli, 
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao",response.toString());
						JSONArray jsonArray = new JSONArray();
						// status is a shared field; clearing it stops a value left by an earlier
						// response from sending this one down the error path.
						status = null;
						try {
							jsonArray = new JSONArray(response.getString("result"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							status = response.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (status != null) {
							Panduan.name(Onlien_Frement.this, response);
							null_icon.setVisibility(View.VISIBLE);
						} else {
							jiexi_dan(jsonArray);
							null_icon.setVisibility(View.GONE);
							Log.e("wokao",list2.size()+"");
							Log.e("wokao",list.size()+"");
							// The tab shown stays shown, with its own list.
							if((shown_tab.equals("1") ? list : list2).size()==0){
								null_icon.setVisibility(View.VISIBLE);
							}
							payDan_addpter = new PayDan_addpter(Onlien_Frement.this, shown_tab.equals("1") ? list : list2);
							listview_pay.setAdapter(payDan_addpter);
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						null_icon.setVisibility(View.VISIBLE);
						Log.e("wokao",error.toString());
						}
						});
		
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(Onlien_Frement.this).add(jsonObjectRequest);
		super.onRestart();
	}

}
