/*
 * Lists the user's items from Http_util.GetHisDrugNo and starts payment for them. onCreate shows a
 * progress dialog, and name_post posts the stored session and user id. A reply without status
 * supplies the doctor name and a result array, which jiexi_lien appends to list_data; the last
 * entry's fee is shown as the total. Pressing go_pay with entries loaded sends map_data's Rdn list
 * to Http_util.GetHisDrugNoDD via name_post2, which opens Pay_success with the amount, the
 * returned PayOrderCode and a class value of "4".
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Not_lien_datter;
import com.example.enjoyor.data.Not_lien_data;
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

public class Not_lien extends Activity implements View.OnClickListener {
	private Button go_pay;
	private ListView not_list;
	/**
	 * Filled once by jiexi_lien; the last element's fee is used as the total, both on screen and
	 * in the Pay_success extras.
	 */
	private List<Not_lien_data> list_data;
	private View back_view;
	private View pay_gone;
	private TextView dctorName,money_num; 
	private ImageView not_lien_icon;
	private String session,ures_id;
	private Map<String,String> map;
	private ProgressDialog_util progressDialog_util;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.not_lien);
		
		go_pay=(Button) findViewById(R.id.go_pay);
		pay_gone=findViewById(R.id.pay_gone);
		dctorName=(TextView) findViewById(R.id.dctorName);
		money_num=(TextView) findViewById(R.id.money_num);
		not_lien_icon=(ImageView) findViewById(R.id.not_lien_icon);
		
		//实例化SharedPreferences并拿到存在的数据
		SharedPreferences settings=getSharedPreferences("session", Context.MODE_PRIVATE);
		session = settings.getString("session", "");
		ures_id = settings.getString("ures_id","");
		

		not_list=(ListView) findViewById(R.id.not_list);
		back_view=findViewById(R.id.back_view);
		list_data=new ArrayList<Not_lien_data>();
		
		map=new HashMap<String, String>();
		map.put("session", session);
		map.put("User_ID", ures_id);
		
		go_pay.setOnClickListener(this);
		back_view.setOnClickListener(this);
		progressDialog_util=new ProgressDialog_util(Not_lien.this);
		// The dialog is dismissed in onResponse, whichever way the response turns out, and on a failure.
		progressDialog_util.show_myDialog();
		name_post(map); 
	}
	/**
	 * map1 becomes the JSON body, here the session and User_ID pair.
	 */
	public void name_post(Map<String,String> map1){

		JSONObject json_duixia=new JSONObject(map1);

		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.GetHisDrugNo, json_duixia, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.e("wokao", response.toString());

				progressDialog_util.show_dismiss();
				JSONArray jsonArray=null;
				// A reply that carries any status skips parsing, so list_data stays empty and
				// go_pay sends nothing.
				if (response.isNull("status")) {
					try {
						dctorName.setText("开单医生:"+response.getString("DoctorName"));
						// If DoctorName or result is missing, the exception skips the rest of the
						// try, so no adapter is set.
						jsonArray=response.getJSONArray("result");
						jiexi_lien(jsonArray);
						not_list.setAdapter(new Not_lien_datter(Not_lien.this, list_data));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					// The last entry's fee is shown as the total, followed by 元; with no entry the empty icon stays.
					if (list_data.size()>0) {
						money_num.setText(list_data.get(list_data.size()-1).getFee()+"元");
						not_lien_icon.setVisibility(View.GONE);
						pay_gone.setVisibility(View.VISIBLE);
					}
				}

			}
		}
		, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog_util.show_dismiss();
				Toast.makeText(Not_lien.this, error.toString(), 1000).show();
				Log.e("wokao", error.toString());
			}
		});
		Request_into.into(Not_lien.this).add(jsonObjectRequest);
	}
	
	/**
	 * 解析列表的数据
	 */
	public void jiexi_lien(JSONArray jsonArray){
		// An element missing fee, rdn or remark throws before add, so it is left out rather than
		// added half-filled.
		for (int i = 0; i<jsonArray.length(); i++) {
			try {
				JSONObject jsonObject=jsonArray.getJSONObject(i);
               Not_lien_data not_lien_data=new Not_lien_data();
               not_lien_data.setFee(jsonObject.getString("fee"));
               not_lien_data.setRdn(jsonObject.getString("rdn"));
               not_lien_data.setRemark(jsonObject.getString("remark"));
               list_data.add(not_lien_data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_pay://会掉接口,生成支付单号
			// Payment is only requested once entries have loaded, which also keeps the
			// list_data.get(size-1) in name_post2 in range.
			if (list_data.size()>0) {
				name_post2(map_data());
			}
			

			break;
		case R.id.back_view:
			finish();
		default:
			break;
		}
	}
	
	/**
	 * 提交数据的生成
	 */
	public JSONObject map_data(){
		Map<String, JSONObject> map=new HashMap<>();
		// The bound size-1 leaves out the last entry, whose fee is shown as the total. With three
		// entries the body is {"0":{Rdn,session,User_ID},"1":{Rdn,session,User_ID}}; with one
		// entry it is an empty object.
		for (int i = 0; i < list_data.size()-1; i++) {
			Map<String, String> map2=new HashMap<>();
			map2.put("Rdn", list_data.get(i).getRdn());
			map2.put("session", session);
			map2.put("User_ID", ures_id);
			JSONObject jsonObject=new JSONObject(map2);
			map.put(String.valueOf(i), jsonObject);
		}
		return new JSONObject(map);
	}
	/**
	 * 获取订单号
	 */
	public void name_post2(JSONObject json_duixia1s){
		
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.GetHisDrugNoDD, json_duixia1s, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.e("wokao", response.toString());
				// If PayOrderCode is missing, the extra "wokao2" is sent as null.
				Intent intent=new Intent(Not_lien.this,Pay_success.class);
				String PayOrderCode=null;
				try {
					PayOrderCode=response.getString("PayOrderCode");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				intent.putExtra("wokao", list_data.get(list_data.size()-1).getFee()+"元");
				intent.putExtra("wokao2", PayOrderCode);
				intent.putExtra("class", "4");
				startActivity(intent);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed order request is only logged, and the screen stays as it is.
				Log.e("wokao", error.toString());
			}
		});
		Request_into.into(Not_lien.this).add(jsonObjectRequest);
		
	}
}
