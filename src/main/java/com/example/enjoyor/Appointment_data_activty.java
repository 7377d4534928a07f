/*
 * Loads the signed-in user's appointment or registration orders with a Volley JSON POST and shows
 * them in one ListView split into two tabs. onCreate reads the session and user id from the
 * "session" SharedPreferences, fills the request map, sets the title, then calls name with the
 * endpoint that Autil.orderKind picks. When a response has a "result" array, jiexi splits its
 * records between data_list (first tab) and data_list2 (second tab), and onClick swaps which
 * adapter the ListView shows. The lists and adapters are static, so the static noficatio_s can
 * remove a first-tab record, but only after a response has built notvsit.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Notvsit;
import com.example.enjoyor.data.Appointment_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Autil;
import com.example.enjoyor.util.Panduan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's appointment or registration orders in two tabs that share one ListView.
 * Autil.orderKind picks the title and the endpoint: 1 loads GetMYorder, 2 loads GetMYK_register.
 */
public class Appointment_data_activty extends Activity implements android.view.View.OnClickListener {

	/**
	 * The only list on screen; onClick switches it between notvsit and notvsit2.
	 */
	private ListView notvitvisl;//未挂号
	/**
	 * Empty-state image: shown when a response carries "status", hidden once a response without it
	 * is handled; for orderKind 2 its drawable is guahaointo.
	 */
	private ImageView icon_null_pay;

	/**
	 * view and view_ed are the tab headers; view_lien and view_lien2 are their underlines, and
	 * each tab switch leaves exactly one of them visible.
	 */
	public View view,view_lien,view_ed,view_lien2;
	/**
	 * Reused by jiexi as the record currently being filled; a new instance is made for each array
	 * element.
	 */
	private Appointment_data appointment_data;
	/**
	 * Request body fields; name turns them into the JSON body of each POST.
	 */
	private Map<String, String> map;
	/**
	 * First-tab records, which are all records jiexi does not route to data_list2.
	 */
	public static List<Appointment_data> data_list;
	/**
	 * Second-tab records: those whose labflag and IsPay are both "1".
	 */
	public static List<Appointment_data> data_list2;
	/**
	 * Both adapters stay null until the first usable response arrives, so a tab tap before that
	 * sets a null adapter.
	 */
	public static Notvsit notvsit;
	public static Notvsit notvsit2;
	/**
	 * Both default to an empty string when the preference is missing.
	 */
	private String session,user_id;
	private TextView text_ed,text_visit,tiel_text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appointment_activty);
		notvitvisl = (ListView) findViewById(R.id.not_visit);
		icon_null_pay = (ImageView)findViewById(R.id.icon_null_pay);
		view = findViewById(R.id.not_visit_view);
		view_ed = findViewById(R.id.visit_ed);
		tiel_text = (TextView)findViewById(R.id.tiel_text);
		text_visit = (TextView) findViewById(R.id.text_visit);
		text_ed = (TextView)findViewById(R.id.text_ed);
		view_lien = findViewById(R.id.lien1);
		view_lien2 = findViewById(R.id.lien2);
		view.setOnClickListener(this);
		view_ed.setOnClickListener(this);
		map = new HashMap<String, String>();
		data_list = new ArrayList<Appointment_data>();
		data_list2 = new ArrayList<Appointment_data>();
		// Starts on the first tab: its underline is visible and its text gets 0xff26ACEB, the
		// color onClick uses for the selected tab.
		view_lien2.setVisibility(View.GONE);view_lien.setVisibility(View.VISIBLE);
		text_visit.setTextColor(0xff26ACEB);
		//通过属性文件拿到需要提交的数据
		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("session", Context.MODE_PRIVATE);
		// The key "ures_id" is read as written; Behospital reads the same key.
		session = settings.getString("session", "");
		user_id = settings.getString("ures_id", "");
		map.put("session",
				session);
		map.put("User_ID", user_id);
		map.put("IsOne", "0");
		// Any orderKind other than 2 gets the 我的预约 title and the default empty-state image.
		if(Autil.orderKind==2){
			tiel_text.setText("我的挂号");
			icon_null_pay.setImageResource(R.drawable.guahaointo);
		}else{
			tiel_text.setText("我的预约");
		}
		//处理数据的填充
		if(Autil.orderKind==1){
			map.put("session",
					session);
			map.put("User_ID", user_id);
			map.put("IsOne", "0");
			name(Http_util.GetMYorder);
		}else if(Autil.orderKind==2){
			map.put("session",
					session);
			map.put("User_ID", user_id);
			// IsOne is not put again here, but the map still holds IsOne "0" from above, so the
			// register request also sends it.
			name(Http_util.GetMYK_register);
			Log.e("wokao", "11111111111 111111111111");
		}
	}
	/**
	 * Posts map as JSON to url; the listener parses the reply and sets the list, while failures
	 * are only logged.
	 */
	public void name(String url){
		JSONObject json_duixia = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url,
		        json_duixia, new Response.Listener<JSONObject>() {
		            @Override
		            public void onResponse(JSONObject response) {
		            	JSONArray ja = null;
		            	// A missing or null "status" marks success; any reply with a status shows
		            	// the empty-state image and leaves the list as it was.
		            	if(response.isNull("status")){
		            		try {
								// ja stays null when "result" is absent or not an array, and
								// Panduan.name then handles the response.
								ja = new JSONArray(response.getJSONArray("result").toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
		            		if(ja==null){
		            			Panduan.name(Appointment_data_activty.this, response);
		            		}else{
		            		Log.e("wokao", data_list.size()+"");
		            		// jiexi appends to both static lists, which onRestart empties before a
		            		// fetch. Both adapters are rebuilt, but only the first tab's adapter is
		            		// attached here.
		            		jiexi(ja);
		            		notvsit2 = new Notvsit(Appointment_data_activty.this, data_list2);
		            		notvsit = new Notvsit(Appointment_data_activty.this, data_list);
		            		notvitvisl.setAdapter(notvsit);}
		            		// Runs after both the parsed branch and the Panduan branch, so the
		            		// empty-state image is hidden whenever status is absent.
		            		icon_null_pay.setVisibility(View.GONE);
		            	}else{
		            		icon_null_pay.setVisibility(View.VISIBLE);
		            	}
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            	Log.e("wokao", error.toString());
		            }
		        });
		// Queued on the application context's request queue from Request_into.
		Request_into.into(getApplicationContext()).add(jsonObjectRequest);
	}
/**
 * 解析数据，并实例化到集合中
 * @param arr
 */
	private void jiexi(JSONArray arr) {
		
		// Holds the current array element; each field below is read in its own try, so a missing
		// key leaves only that setter uncalled.
		JSONObject jsbo = null;
		for(int i =0;i<arr.length();i++){
			appointment_data = new Appointment_data();
			try {
				jsbo = new JSONObject(arr.getJSONObject(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setDName(jsbo.getString("DName"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setGhFee(jsbo.getString("GhFee"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setHisOrderNo(jsbo.getString("HisOrderNo"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setInDate(jsbo.getString("InDate"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setIsPay(jsbo.getString("IsPay"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setMRN(jsbo.getString("MRN"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setOrderType(jsbo.getString("OrderType"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setRegisterDate(jsbo.getString("RegisterDate"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				appointment_data.setSeries(jsbo.getString("Series"));
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			try {
				appointment_data.setDeptName(jsbo.getString("DeptName"));
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			try {
				appointment_data.setLevels(jsbo.getString("Levels"));
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			try {
				appointment_data.setPayOrderCode(jsbo.getString("PayOrderCode"));
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			try {
				appointment_data.setLabflag(jsbo.getString("labflag"));
				
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			try {
				appointment_data.setRegno(jsbo.getString("Regno"));
				
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			try {
				appointment_data.setAMPM(jsbo.getString("AMPM"));
				
			}catch(JSONException e1){
				e1.printStackTrace();
			}
			// labflag is checked with "1".equals, so a null labflag goes to data_list. For
			// example, labflag "1" with IsPay "1" goes to data_list2, labflag "1" with IsPay "0"
			// goes to data_list, and labflag "0" goes to data_list.
			if("1".equals(appointment_data.getLabflag())&&appointment_data.getIsPay().equals("1")){
				data_list2.add(appointment_data);
			}else{
				data_list.add(appointment_data);
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Each tab tap recolors both headers, moves the underline and swaps the adapter; the
		// records themselves are not reloaded.
		switch (v.getId()) {
		case R.id.not_visit_view:
			text_visit.setTextColor(0xff26ACEB);
			text_ed.setTextColor(0xff333333);
			view_lien2.setVisibility(View.GONE);view_lien.setVisibility(View.VISIBLE);
			notvitvisl.setAdapter(notvsit);
			break;
		case R.id.visit_ed:
			text_ed.setTextColor(0xff26ACEB);
			text_visit.setTextColor(0xff333333);
			view_lien.setVisibility(View.GONE);
			view_lien2.setVisibility(View.VISIBLE);
			notvitvisl.setAdapter(notvsit2);
			for(int i=0;i<data_list2.size()-1;i++){
				Log.e("wokao", data_list2.get(i).getIsPay().toString());
			}
			break;
    }
	}

	@Override
	protected void onRestart() {
		// After coming back from another screen, 我的挂号's list is fetched again only when
		// Pay_success.as_strig is 1.
		if(Pay_success.as_strig==1&&Autil.orderKind==2){
			// Both lists are emptied before the refetch because jiexi only appends.
			data_list.clear();
			data_list2.clear();
			name(Http_util.GetMYK_register);
		}
		super.onRestart();
	}
	/**
	 * Removes index as from data_list and invalidates notvsit. as must be a valid index, or remove
	 * throws IndexOutOfBoundsException, and notvsit must already exist; data_list2 is never
	 * touched.
	 */
	public static void noficatio_s(int as){
		data_list.remove(as);
		notvsit.notifyDataSetInvalidated();
	}
}
