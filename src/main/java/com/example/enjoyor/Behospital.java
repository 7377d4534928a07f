/*
 * Handles inpatient prepayment. On open it shows a progress dialog and posts the session and user
 * id with IsPay "0" to PafPaidList, then shows the parsed "result" records in list_not_bill. A
 * typed amount that is at least 100 and a multiple of 100 is sent as Feez to SavePafPaid, and a
 * status "1" reply opens Pay_success with the amount and the returned PayOrderCode. Both requests
 * share one map, so IsPay and Feez stay in it for later requests. onRestart clears the list and
 * reloads it; view_be opens Zd_bill.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Behospital_adapter;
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

/**
 * 住院页面
 */
public class Behospital extends Activity implements View.OnClickListener {

	private View back_view;
	/**
	 * Its background and text color follow the last edit of into_text.
	 */
	private Button now_pay_num;
	private ListView list_not_bill;
	private TextView into_text;
	private View view_be;
	/**
	 * One request body shared by name_post2, name_post and onRestart; entries added by either
	 * request stay for the next.
	 */
	private Map<String, String> map;

	/**
	 * Shown before each request; both response and error callbacks of each request dismiss it.
	 */
	private ProgressDialog_util  progressDialog_util;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.be_hospitalized);
		into_text = (TextView)findViewById(R.id.into_text);
		view_be = findViewById(R.id.view_be);
		list_not_bill = (ListView)findViewById(R.id.list_not_bill);
		now_pay_num = (Button)findViewById(R.id.now_pay_num);
		back_view = findViewById(R.id.back_view);
		back_view.setOnClickListener(this);
		now_pay_num.setOnClickListener(this);
		view_be.setOnClickListener(this);
		//签名和一个每个用户的独立id单
		SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
		String session = settings.getString("session", "");
		String ures_id = settings.getString("ures_id", "");
		map = new HashMap<String, String>();
		map.put("session", session);
		map.put("User_ID", ures_id);
		//请求数据填充列表,加载提示
		progressDialog_util = new ProgressDialog_util(this);
		// The dialog is dismissed when name_post2 or name_post is answered or fails.
		progressDialog_util.show_myDialog();
		// Volley delivers replies through the main thread's queue, so list_zy_bill, created on the
		// next line, exists before jiexi_bill runs.
		name_post2(map);
		list_zy_bill = new ArrayList<Zy_bill_data>();
		
		// 监听EditText是否为空，转背景
		into_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// count is the number of characters just inserted, so typing gives the now_pay2
				// look with white text and a deletion gives the gray now_pay look.
				if (count > 0) {
					now_pay_num.setBackgroundResource(R.drawable.now_pay2);
					now_pay_num.setTextColor(0xffffffff);
				} else {
					now_pay_num.setTextColor(0xff929292);
					now_pay_num
							.setBackgroundResource(R.drawable.now_pay);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			finish();
			break;
		case R.id.view_be:
			Intent intent = new Intent(Behospital.this,Zd_bill.class);
			startActivity(intent);
			break;
		case R.id.now_pay_num:
			// Examples: "300" passes; "250" fails the %100 check; "50" fails the >=100 check;
			// empty or "abc" parses to 0 and fails.
			int amount;
			try {
				amount = Integer.parseInt(into_text.getText().toString());
			} catch (NumberFormatException e) {
				// 空或非数字的输入按不合要求处理
				amount = 0;
			}
			// 如果金额符合要求提交申请
			if (amount >= 100 && amount % 100 == 0) {
				progressDialog_util.show_myDialog();
				// Feez is sent as the raw text and stays in map, so later name_post2 calls also
				// carry it.
				map.put("Feez", into_text.getText().toString());
				name_post(map);
			} else {
				Toast.makeText(Behospital.this, "预交款应为100的整数倍金额，请重新输入", 1000).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 计算预交款的请求，返回条单Id
	 * @param map
	 */
	public void name_post(Map<String, String> map) {
		// A status of "1" starts Pay_success with class "2", the typed amount as "wokao" and
		// PayOrderCode as "wokao2"; any other status is shown as a toast. A missing key throws
		// JSONException, which is only logged.
		final JSONObject json_duixia = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.SavePafPaid, json_duixia,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Dismissed before parsing, so the dialog closes whatever the reply holds.
						progressDialog_util.show_dismiss();
						Log.e("wokao", response.toString());
						try {
							if(response.getString("status").equals(("1"))){
							Intent intent = new Intent(Behospital.this,Pay_success.class);
							intent.putExtra("class", "2");
							// The amount is read from the field when the reply arrives, so an edit
							// made during the request is what gets passed on.
							intent.putExtra("wokao", into_text.getText().toString());
							intent.putExtra("wokao2", response.getString("PayOrderCode"));
							startActivity(intent);
							}else{
								Toast.makeText(Behospital.this, response.getString("status"), 1000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("wokao", error.toString());
					}
				});
		Request_into.into(Behospital.this).add(jsonObjectRequest);
	}
	/**
	 * 住院未完成的条单请求的方法
	 * @param map
	 */
	public void name_post2(Map<String, String> map) {
		// Stored in the shared map, so SavePafPaid requests made afterwards also send IsPay "0".
		map.put("IsPay", "0");
		JSONObject json_duixia = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				Http_util.PafPaidList, json_duixia,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						progressDialog_util.show_dismiss();
						// Only replies without a status fill the list; any other reply just closes
						// the dialog.
						if (response.isNull("status")) {
							JSONArray arr = null;
							try {
								arr = response.getJSONArray("result");
								jiexi_bill(arr);
								// A new adapter is made on each reply over the same list_zy_bill.
								list_not_bill.setAdapter(new Behospital_adapter(Behospital.this, list_zy_bill));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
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
	private List<Zy_bill_data> list_zy_bill;
	/**
	 * Appends to list_zy_bill. add runs after all three reads, so an element missing any key is
	 * skipped whole.
	 */
	public void jiexi_bill(JSONArray arr){
		for(int i =0;i<arr.length();i++){
			Zy_bill_data zy_bill_data = new Zy_bill_data();
			try {
				JSONObject json_object = arr.getJSONObject(i);
				zy_bill_data.setGhFee(json_object.getString("GhFee"));
				zy_bill_data.setInDate(getstring(json_object.getString("InDate")));
				zy_bill_data.setOrdecoed(json_object.getString("PayOrderCode"));
				list_zy_bill.add(zy_bill_data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns the text before the last "T": "12T34" gives "12". Input without a "T" makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public String getstring(String time_string){
		int timer = time_string.lastIndexOf("T");
		String timer_s = time_string.substring(0, timer);
		Log.e("wokao", timer_s);
		return timer_s;
	}
	@Override
	protected void onRestart() {
		// Cleared before the refetch because jiexi_bill only appends, so the list would otherwise
		// double.
		list_zy_bill.clear();
		name_post2(map);
		super.onRestart();
	}
}
