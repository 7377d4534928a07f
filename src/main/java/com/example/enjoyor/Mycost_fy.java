/*
 * Shows a user's fee records in two tabs, one fetched with Stay "O" and one with Stay "I", each
 * split into groups that the user picks from a popup list. getnet posts to Http_util.GetO_PfeeZ,
 * and jiexi turns the reply's "result" array into parallel lists: one entry list per group in
 * list_too or list_too2, and that group's key string at the same index in mycost_fy_string or
 * mycost_fy_string2. as_bz2 records the active tab (1 for "I", anything else for "O"), and
 * onClick, showPopupWindow, updata_s and onRefresh read it to pick which pair of lists to use. For
 * the group shown, the fee of its last entry goes into mycost_num_s, and getstring1 splits its key
 * into the two header texts.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Mycost_adapter;
import com.example.enjoyor.adapter.Popu_adapter;
import com.example.enjoyor.data.Mycost_fy_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mycost_fy extends Activity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Flat list of every parsed entry across groups; jiexi also reassigns this field to each new
	 * group's list while parsing.
	 */
	private List<Mycost_fy_data> list_mycost;
	private List<Mycost_fy_data> list_mycost2;
	private ListView mycost_list;
	private TextView shaixuan,text_visit_cost,text_ed_cost,mycost_time,timer_too,mycost_num_s;
	private Mycost_fy_data mycost_fy_data;
	private JSONObject jsonObject_util;
	private JSONObject jsonObject_util2;
	private String session;
	private String ures_id;
	/**
	 * One entry list per group of the "O" tab, index-aligned with mycost_fy_string; list_too2 and
	 * mycost_fy_string2 play the same role for the "I" tab.
	 */
	private List<List<Mycost_fy_data>> list_too;
	private List<List<Mycost_fy_data>> list_too2;
	private List<String> mycost_fy_string;
	private List<String>mycost_fy_string2;
	private Mycost_adapter mycost_adapter_t=null;
	private Mycost_adapter mycost_adapter_s=null;
	private View lien1,lien2;
	private View mycost_visit_ed;
	/**
	 * as_bz becomes 1 on the first pull-to-refresh and stays 1, so from then on every getnet
	 * response stops the refresh spinner. as_bz2 is the tab flag: it is 0 until a tab is clicked,
	 * which counts as the "O" tab.
	 */
	private int as_bz,as_bz2;	
	private Map<String,String> map;
	private Map<String, String> map2;
	private ImageView no_jf_icom;
	private View not_mycost;
	private SwipeRefreshLayout swipeRefreshLayout_s;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycost_fy);
		
		swipeRefreshLayout_s=(SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_s);
		
		shaixuan=(TextView) findViewById(R.id.shaixuan);
		text_visit_cost=(TextView) findViewById(R.id.text_visit_cost);
		text_ed_cost=(TextView) findViewById(R.id.text_ed_cost);
		mycost_time=(TextView) findViewById(R.id.mycost_time);
		timer_too=(TextView) findViewById(R.id.timer);
		no_jf_icom=(ImageView) findViewById(R.id.no_jf_icom);
		mycost_visit_ed=findViewById(R.id.mycost_visit_ed);
		mycost_num_s=(TextView) findViewById(R.id.mycost_num_s);
		not_mycost=findViewById(R.id.not_mycost);
		mycost_list=(ListView) findViewById(R.id.mycost_list);
		lien1=findViewById(R.id.lien_a);
		lien2=findViewById(R.id.lien_s);
		
		shaixuan.setOnClickListener(this);
		mycost_visit_ed.setOnClickListener(this);
		not_mycost.setOnClickListener(this);
		
		
		
		SharedPreferences settings = getSharedPreferences("session", Context.MODE_PRIVATE);
		session = settings.getString("session", "");
		ures_id = settings.getString("ures_id",""); 
		
		// Two request bodies that differ only in Stay: map asks for the "O" records and map2 for
		// the "I" records.
		map=new HashMap<String, String>();
		map2=new HashMap<String, String>();
		 
		
		map2.put("session", session);
		map2.put("User_ID", ures_id);
		map2.put("Stay", "I");
		
		map.put("session", session);
		map.put("User_ID", ures_id);
		map.put("Stay", "O");
		
		
		list_mycost=new ArrayList<Mycost_fy_data>();
		list_too=new ArrayList<List<Mycost_fy_data>>();
		
		list_too2=new ArrayList<List<Mycost_fy_data>>();
		list_mycost2=new ArrayList<Mycost_fy_data>();
		
		mycost_fy_string=new ArrayList<String>();
		mycost_fy_string2=new ArrayList<String>();
		
		
		jsonObject_util=new JSONObject(map);
		jsonObject_util2=new JSONObject(map2);
		Log.e("wokao",jsonObject_util.toString());
		Log.e("wokao",jsonObject_util2.toString());
		
		// Both tabs load at start, but only the pu 1 call sets the adapter, total and header. The
		// "I" response just fills its lists, so that tab can be shown later without a new request.
		getnet(jsonObject_util, list_mycost, list_too, mycost_fy_string,1);
		getnet(jsonObject_util2, list_mycost2, list_too2, mycost_fy_string2,2);
		swipeRefreshLayout_s.setOnRefreshListener(this);
		
	}
	
	 
	@Override
	public void onClick(View v) {
	switch (v.getId()) {
	case R.id.shaixuan:
		showPopupWindow(v);
		break;
		
	case R.id.not_mycost:
		as_bz2=2;
		if (list_too.size()>0) {
			no_jf_icom.setVisibility(View.GONE);
			mycost_list.setVisibility(View.VISIBLE);
			mycost_list.setAdapter(new Mycost_adapter(Mycost_fy.this, list_too.get(0)));
			mycost_num_s.setText(list_too.get(0).get(list_too.get(0).size()-1).getFee());
			getstring1(mycost_fy_string.get(0));
		}else {
			mycost_list.setVisibility(View.GONE);
			no_jf_icom.setVisibility(View.VISIBLE);
			mycost_num_s.setText("0");
		}
		lien2.setVisibility(View.GONE);
		lien1.setVisibility(View.VISIBLE);
		text_ed_cost.setTextColor(0xff333333);
		text_visit_cost.setTextColor(0xff26aceb);
		
		break;
	case R.id.mycost_visit_ed:
		as_bz2=1;
		lien2.setVisibility(View.VISIBLE);
		lien1.setVisibility(View.GONE);
		text_ed_cost.setTextColor(0xff26aceb);
		text_visit_cost.setTextColor(0xff333333);
		if (list_too2.size()>0) {
			no_jf_icom.setVisibility(View.GONE);
			mycost_list.setVisibility(View.VISIBLE);
			mycost_num_s.setText(list_too2.get(0).get(list_too2.get(0).size()-1).getFee());
			getstring1(mycost_fy_string2.get(0));
			mycost_adapter_s=new Mycost_adapter(Mycost_fy.this, list_too2.get(0));
			mycost_list.setAdapter(mycost_adapter_s);
		}else {
			no_jf_icom.setVisibility(View.VISIBLE);
			mycost_list.setVisibility(View.GONE);
			mycost_num_s.setText("0");
		}
		break;
		default:
			break;
	}
	}
		
		
	/**
	 *实例化请求数据的方法 
	 */
	public void getnet(JSONObject jsonObject,final List<Mycost_fy_data> list,final List<List<Mycost_fy_data>> list_too,final List<String> list_strng,final int pu)
	{
		 JsonObjectRequest jsonObjectRequest1=new JsonObjectRequest(Request.Method.POST, Http_util.GetO_PfeeZ, jsonObject, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The spinner is turned off here only after a pull-to-refresh has set
						// as_bz.
						if (as_bz==1) {
							swipeRefreshLayout_s.setRefreshing(false);
						}
						
						Log.e("wokao", response.toString());
						// isNull is true when status is missing or JSON null, so a reply carrying
						// any status is treated as having no records.
						if (response.isNull("status")) {
							JSONArray jsonArray=null;
							try {
								 jsonArray=response.getJSONArray("result");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							jiexi(jsonArray, list, list_too, list_strng);
							// Only a pu 1 call touches the list view, and it reads group 0
							// directly, so it expects result to hold at least one group.
							if (pu==1) {
					mycost_list.setAdapter(new Mycost_adapter(Mycost_fy.this, list_too.get(0)));
					mycost_num_s.setText(list_too.get(0).get(list_too.get(0).size()-1).getFee());
				getstring1(list_strng.get(0));
							}
							no_jf_icom.setVisibility(View.GONE);
						}else {
							if (pu==1) {
								no_jf_icom.setVisibility(View.VISIBLE);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		 
		Request_into.into(Mycost_fy.this).add(jsonObjectRequest1);
	}
	
	/**
	 * 解析的方法
	 */
	public void jiexi(JSONArray jsonArray,List<Mycost_fy_data> list,List<List<Mycost_fy_data>> list_tooa,List<String> list_string){
		// Each element of jsonArray is an object whose key names a group and whose value is an
		// array of objects with fee and remark. For one element with key k1 and two entries, the
		// call appends a two-entry group to list_tooa, k1 to list_string, and both entries to
		// list.
		JSONObject jsonObject = null,jsonObject_bang = null;
		JSONArray jsonArray2 = null;
		String zimu_string = null;
		for (int i = 0; i<jsonArray.length(); i++) {
			try {
				jsonObject=new JSONObject(jsonArray.getJSONObject(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Iterator<String> keyIter= jsonObject.keys();//获取key
			// The loop keeps the last key seen, so each element is expected to carry exactly one
			// key.
			while (keyIter.hasNext()) {
			  zimu_string=keyIter.next();
			}
			
			list_string.add(zimu_string);
			list_mycost=new ArrayList<Mycost_fy_data>();
			try {
				jsonArray2=new JSONArray(jsonObject.getJSONArray(zimu_string).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			for (int j = 0; j<jsonArray2.length(); j++) {
				mycost_fy_data=new Mycost_fy_data();//创建实体类
				try {
					jsonObject_bang=new JSONObject(jsonArray2.getJSONObject(j).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// If fee or remark is missing, the entry is still added with whatever fields
					// were set before the exception.
					mycost_fy_data.setFee(jsonObject_bang.getString("fee"));
					mycost_fy_data.setRemark(jsonObject_bang.getString("remark"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				list.add(mycost_fy_data);
				list_mycost.add(mycost_fy_data);
			}
			list_tooa.add(list_mycost);
			Log.e("wokao1",String.valueOf(list_tooa.size()));
		}
	}
	@Override
	protected void onStop() {
		// Finishing in onStop means that leaving the screen closes it, and coming back starts a
		// fresh activity that reloads both tabs.
		finish();
		super.onStop();
	}
	/**
	 * 弹出窗口
	 */
	private void showPopupWindow(final View view) {
		 
        // 一个自定义的布局，作为显示的内容    wheelview_it
        View contentView = LayoutInflater.from(this).inflate(R.layout.wheelview_it, null);
         
        ListView pupo_list=(ListView) contentView.findViewById(R.id.pupo_list);
        
        Button button = (Button) contentView.findViewById(R.id.button1);
        // Height is a fixed 600 pixels; focusable true lets the popup take touches and the back
        // key.
        final PopupWindow popupWindow = new PopupWindow(contentView, 
                ViewGroup.LayoutParams.MATCH_PARENT, 600, true);
        button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Toast.makeText(Mycost_fy.this, "button is pressed", 
                        Toast.LENGTH_SHORT).show();
				popupWindow.dismiss();
			}
		});
        
        // The popup lists the group keys of the active tab, so a picked position indexes the same
        // tab's group list in updata_s.
        if (as_bz2==1) {
        	pupo_list.setAdapter(new Popu_adapter(Mycost_fy.this, mycost_fy_string2));
		}else {
			pupo_list.setAdapter(new Popu_adapter(Mycost_fy.this, mycost_fy_string));
		}
        
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
         
        ColorDrawable cd = new ColorDrawable(0xb0000000);  //背景色
        // A background drawable is set so that touches outside the window, allowed by
        // setOutsideTouchable, can dismiss it.
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.showAsDropDown(view);
        
        pupo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				updata_s(position);
				popupWindow.dismiss();
			}
		});
        
    }
/**
 * 界面数据更新
 */
public void getstring1(String time_string){
	// The key is cut at its last space, and the rest is cut at its last space again. For "A B C",
	// timer_s is "A B", string_tiem is "A" and string_year is " B" with its leading space, while
	// "C" is dropped. A key with fewer than two spaces makes lastIndexOf return -1, and substring
	// then throws.
	int timer =time_string.lastIndexOf(" ");
	String timer_s=time_string.substring(0, timer);
	int timer2 =timer_s.lastIndexOf(" ");
	String string_tiem=timer_s.substring(0, timer2);
	String string_year=timer_s.substring(timer2, timer_s.length());
	
	mycost_time.setText(string_year);
	timer_too.setText(string_tiem);
	Log.e("wokao", string_tiem);

	Log.e("wokao", string_year);

}
@Override
public void onRefresh() {
	// as_bz is set before the request so that its response turns the spinner off.
	as_bz=1;
	Map<String, String> map_sx=new HashMap<>();
	map_sx.put("session", session);
	map_sx.put("User_ID", ures_id);
	// The shared map is reused with Stay switched to match the active tab. The tab's lists are
	// cleared first because jiexi only appends, and pu 1 makes the response redraw the list
	// whichever tab is active.
	if (as_bz2!=1) {
		map.remove("Stay");
		map.put("Stay", "O");
		JSONObject	jsonObject_YZ=new JSONObject(map);
		list_mycost=new ArrayList<Mycost_fy_data>();
		list_too.clear();
		mycost_fy_string.clear();
		getnet(jsonObject_YZ, list_mycost, list_too, mycost_fy_string, 1);
	}else {
		map.remove("Stay");
		map.put("Stay", "I");
		JSONObject jsonObject_YZ=new JSONObject(map);
		list_mycost2.clear();
		list_too2.clear();
		mycost_fy_string2.clear();
		getnet(jsonObject_YZ, list_mycost2, list_too2, mycost_fy_string2, 1);
	}
}
/**
 * 更新listview数据
 */
public void updata_s(int as){
	// Index as must be below the group count of the current tab. Both branches also refresh the
	// date header.
	if (as_bz2==1) {
		getstring1(mycost_fy_string2.get(as));
		mycost_adapter_t=new Mycost_adapter(Mycost_fy.this, list_too2.get(as));
			mycost_list.setAdapter(mycost_adapter_t);
			mycost_num_s.setText(list_too2.get(as).get(list_too2.get(as).size()-1).getFee());
		}else {
			getstring1(mycost_fy_string.get(as));
			Log.e("wokao",String.valueOf(list_too.size()));
			mycost_adapter_s=new Mycost_adapter(Mycost_fy.this, list_too.get(as));
			mycost_list.setAdapter(mycost_adapter_s);
			mycost_num_s.setText(list_too.get(as).get(list_too.get(as).size()-1).getFee());
			}
}
}
