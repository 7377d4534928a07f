/*
 * Fetches the level-3 candidates for the symptom CodeId passed in as "symptom" and shows their
 * names one at a time. get_zhenzhuang fills list_zhen (name and remark) and lists_registers
 * (departments) in step, so index current picks both. Wrong advances current. Right opens
 * Activty_recommend_kes with that candidate's remark and department list and also stores the list
 * in static registers_list.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.enjoyor.hospitallink.utils.Zhen_zhuang;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Registers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activty_zhenzhaung extends Activity implements OnClickListener{
  ImageView icon_wrong,icon_right,back_subscribe3;
  TextView text_zhenzhuan;
  /**
   * Parsed candidates, indexed by current together with lists_registers.
   */
  List<Zhen_zhuang> list_zhen= new ArrayList<Zhen_zhuang>();
  List<Registers> registers=null;
  /**
   * Index of the candidate on screen; only ever grows.
   */
  int current = 0;
  public static List<Registers> registers_list=new ArrayList<Registers>();
  List<List<Registers>> lists_registers=new ArrayList<List<Registers>>();
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.judge_zhenzhuang);
	// The request can start before the views are found: the reply is shown through the main-thread
	// handler, which cannot run until onCreate returns.
	new Thread() {
		public void run() {
			get_https();
			
		};
	}.start();
	icon_wrong=(ImageView) findViewById(R.id.icon_wrong);
	icon_right=(ImageView) findViewById(R.id.icon_right);
	text_zhenzhuan=(TextView) findViewById(R.id.text_zhenzhuan);
	back_subscribe3=(ImageView) findViewById(R.id.back_subscribe3);
	back_subscribe3.setOnClickListener(this);
	icon_wrong.setOnClickListener(this);
	icon_right.setOnClickListener(this);
}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_subscribe3:
		this.finish();
		break;
	case R.id.icon_wrong:
		// current may pass the list end; the handler then leaves the last name on screen.
		current++;
		handler.sendEmptyMessage(1);
		break;
	case R.id.icon_right:
		// nothing to show when the data is not loaded or all symptoms were rejected
		if(current>=lists_registers.size()){
			break;
		}
		Intent ac=new Intent(this,Activty_recommend_kes.class);
		
		// list_zhen is never shorter than lists_registers, so the size check above keeps both
		// reads in range.
		ac.putExtra("Remark",list_zhen.get(current).getRemark());
		registers_list=lists_registers.get(current);
		// The cast holds because get_zhenzhuang builds each department list as an ArrayList.
		ac.putParcelableArrayListExtra("DeptList",(ArrayList<? extends Parcelable>) lists_registers.get(current));
		startActivity(ac);
		break;
	}
}
/**
 * Sends {"Hospitalid":"0","Level":"3","CodeId":symptom} with Volley's default retry policy; errors
 * are only logged, leaving the text empty.
 */
public void get_https(){
	Map<String, String> map = new HashMap<String, String>();
	map.put("Hospitalid", "0"); 
	map.put("Level", "3");
	map.put("CodeId", getIntent().getStringExtra("symptom"));
	final JSONObject jsonObject = new JSONObject(map);
	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
			Http_util.GetIntelligence,
			jsonObject, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					Log.e("zxin1", jsonObject.toString());
				   get_zhenzhuang(jsonObject);
					  
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				   Log.e("wokao", error.toString());	
				}
			});

	Request_into.into(this).add(jsonObjectRequest);
}
/**
 * Appends to the lists; a JSONException stops the loop but keeps the entries already parsed. If an
 * entry lacks DeptList, list_zhen ends one longer than lists_registers.
 */
public void get_zhenzhuang(JSONObject jsonObject){
	try {
		JSONArray array=jsonObject.getJSONArray("result");
		for(int i=0;i<array.length();i++){
			JSONObject object=array.getJSONObject(i);
			Zhen_zhuang zhen_zhuang=new Zhen_zhuang();
			zhen_zhuang.setRemark(object.getString("Remark"));
			zhen_zhuang.setCodeName(object.getString("CodeName"));
			list_zhen.add(zhen_zhuang);
			JSONArray array2=object.getJSONArray("DeptList");
			// A new list per candidate, so each index owns its own departments.
			registers=new ArrayList<Registers>();
			for(int j=0;j<array2.length();j++){
				JSONObject object2=array2.getJSONObject(j);
				Registers registers2=new Registers();
				registers2.setDeptname(object2.getString("deptname"));
				registers2.setDeptid(object2.getString("deptid"));
				registers.add(registers2);
			}
			lists_registers.add(registers);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	// Shows the candidate at index current once parsing ends, which is the first one unless wrong was
	// pressed earlier.
	handler.sendEmptyMessage(1);
	Log.e("zhen", lists_registers.size()+"");
}
Handler handler =new Handler(){
	@Override
	public void handleMessage(Message msg) {
		// Same as current < size; with an empty list no text is set.
		if(current<=list_zhen.size()-1){
			text_zhenzhuan.setText(list_zhen.get(current).getCodeName());
		}
		super.handleMessage(msg);
	}
};
}
