/*
 * Shows a two-pane symptom picker: body parts on the left and the symptoms of the selected part on
 * the right. get_sex queues a level-2 request for the current sex. The response flows through
 * get_bill_list, which collects the part names into keyListstr, and get_symptom, which builds one
 * symptom list per part in supr. Then the handler rebuilds the part list (message 1) and the
 * symptom list for index SYMOTOU (message 2). Tapping a part changes SYMOTOU and redraws. Tapping
 * a symptom opens Activty_zhenzhaung with its CodeId. The sex buttons refetch everything.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Symptom_adapter;
import com.example.enjoyor.adapter.Symptom_buwei_s;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.SymptomCodeName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activty_symptom_list extends Activity implements OnClickListener{
 ImageView back_subscribe3;
 View man_nan,wman_nan;
 View wman_nan_lien,man_nan_lien;
 ListView symptom_buwei;//部位
 /**
  * Fixed part names, read by position in get_json, so result i is looked up under the i-th name.
  */
 public static List<String> list_name=new ArrayList<String>();
 public static List<List<String>> lists=new ArrayList<List<String>>();
 Symptom_adapter symptom_adapter;
 /**
  * Part names in the order the server returned them; replaced on every response and indexed in
  * step with supr.
  */
 public static List<String> keyListstr;
 /**
  * Index of the selected part, used as the index into supr when building the symptom list and on
  * symptom taps.
  */
 public static int SYMOTOU=0;
 /**
  * "1" or "2", sent as Sex in get_https; "1" matches the man underline being the one shown.
  */
 String sex="1";
 ListView symptom_buwe_s;
 Symptom_buwei_s symptom_buwei_s;
 /**
  * Part name from the "name" extra; while non-null, the next part-list rebuild selects that part
  * and then clears it.
  */
 String halder=null;
 public List<SymptomCodeName> symptomCodeNames_list;
 public List<List<SymptomCodeName>> supr;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Must run before setContentView, since window features cannot be requested once content is
	// added.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.symptom_list);
    symptom_buwei=(ListView) findViewById(R.id.symptom_buwei);
    symptom_buwe_s=(ListView) findViewById(R.id.symptom_is);
    man_nan=findViewById(R.id.man_nan);
    wman_nan=findViewById(R.id.wman_nan);
    wman_nan_lien=findViewById(R.id.wman_nan_lien);
    man_nan_lien=findViewById(R.id.man_nan_lien);
    back_subscribe3=(ImageView) findViewById(R.id.back_subscribe3);
    back_subscribe3.setOnClickListener(this);
    list_name.add("头部");
    list_name.add("前胸");
    list_name.add("后背");
    list_name.add("生殖部位");
    list_name.add("臀部");
    list_name.add("腿部");
    list_name.add("手臂");
    list_name.add("颈部");
    list_name.add("腹部");
    list_name.add("腰");
    list_name.add("皮肤");
    into();
     halder=getIntent().getStringExtra("name");
    // With no target part, the first load uses the default sex "1".
    if(halder==null){
    	get_sex();
    }else{
    	// With a target part, sex is taken from Activty_intelligence_dz; only "2" moves the
    	// underline, since "1" already matches the layout.
    	sex=Activty_intelligence_dz.sex;
    	if (sex.equals("2")) {
    		wman_nan_lien.setVisibility(View.VISIBLE);
    		man_nan_lien.setVisibility(View.GONE);
    	}
    	get_sex();
    }
    symptom_buwei.setOnItemClickListener(new OnItemClickListener() {  
        @Override  
        public void onItemClick(AdapterView<?> parent, View view,  
                int position, long id) { 
        	// SYMOTOU is stored first because the redraw and message 2 both read it to pick the
        	// part's symptoms.
        	SYMOTOU=position;  
        	symptom_adapter.notifyDataSetInvalidated();
        	handler.sendEmptyMessage(2);
        }
	});
}
/**
 * 注册监听事件
 */
private void into() {
	man_nan.setOnClickListener(this);
	wman_nan.setOnClickListener(this);
}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_subscribe3:
		this.finish();
		break;
	case R.id.man_nan:
		sex="1";
		man_nan_lien.setVisibility(View.VISIBLE);
		wman_nan_lien.setVisibility(View.GONE);
		get_sex();
		break;
	case R.id.wman_nan:
		sex="2";
		wman_nan_lien.setVisibility(View.VISIBLE);
		man_nan_lien.setVisibility(View.GONE);
		get_sex();
		break;
	}
}
/**
 * Sends {"Hospitalid":"0","Level":"2","CodeId":"0","Sex":sex}; errors are ignored, so on failure
 * both lists keep their previous content.
 */
public void get_https(){
	Map<String, String> map = new HashMap<String, String>();
	map.put("Hospitalid", "0"); 
	map.put("Level", "2");
	map.put("CodeId", "0");
    map.put("Sex", sex);
	final JSONObject jsonObject = new JSONObject(map);
	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
			Http_util.GetIntelligence,
			jsonObject, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
				  Log.e("wokao1", jsonObject.toString());
				  get_bill_list(jsonObject);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
	// Volley waits 20 s on the first try and allows one retry; the 1.0 multiplier grows the retry
	// timeout by 100%, so it gets 40 s.
	jsonObjectRequest
			.setRetryPolicy(new DefaultRetryPolicy(
					20*1000, 1, 1.0f));
	Request_into.into(this).add(jsonObjectRequest);
		}
/**
 * 解析json对象
 */
public void get_json(JSONObject json) {
		try {
			JSONArray array = json.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject ob = array.getJSONObject(i);
					String  [] s=ob.getString(list_name.get(i)).split(",");
					lists.add(Arrays.asList(s));
				}

		} catch (JSONException e) {
			e.printStackTrace();
		}
}
/**
 * Called on every message 2, so the listener always reads the supr list that is current when a
 * symptom is tapped.
 */
public void get_zhen_z(){
	symptom_buwe_s.setOnItemClickListener(new OnItemClickListener() {  
        @Override  
        public void onItemClick(AdapterView<?> parent, View view,  
                int position, long id) {
        	Intent av=new Intent(Activty_symptom_list.this,Activty_zhenzhaung.class);
        	// position indexes the symptoms of part SYMOTOU, matching the list Symptom_buwei_s was
        	// built from.
        	av.putExtra("symptom", supr.get(SYMOTOU).get(position).getCodeId());
        	startActivity(av);
        }
	});
}
public void get_bill_list(JSONObject jsonObject){
	try {
		// A fresh list per response, so keys from an earlier sex do not shift the indexes.
		keyListstr=new ArrayList<String>();
		JSONArray array = jsonObject.getJSONArray("result");
		Log.e("wokao", array.length()+"");
		for (int i = 0; i <array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			// Every key of every object is added; get_symptom pairs keyListstr.get(i) with object
			// i, which lines up only while each object has one key.
			Iterator iterator = object.keys();
			while (iterator.hasNext()) {
				keyListstr.add(iterator.next().toString());
				
			}
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	// Runs even when key collection failed, so a partly filled keyListstr reaches get_symptom.
	get_symptom(jsonObject);
}
/**
 * For each result object, reads the array under its part name and turns each {CodeName, CodeId}
 * into a SymptomCodeName. For example, [{"A":[{"CodeName":"x","CodeId":"7"}]}] gives supr [[x/7]].
 */
public void get_symptom(JSONObject jsonObject){
	supr=new ArrayList<List<SymptomCodeName>>();
	try {
		JSONArray array=jsonObject.getJSONArray("result");
		for(int i=0;i<array.length();i++){
			JSONObject object=array.getJSONObject(i);
			JSONArray jarray=object.getJSONArray(keyListstr.get(i));
			symptomCodeNames_list=new ArrayList<SymptomCodeName>();
			for(int j=0;j<jarray.length();j++){
				SymptomCodeName symptomCodeName=new SymptomCodeName();
				JSONObject jsonObject2=jarray.getJSONObject(j);
				symptomCodeName.setCodeName(jsonObject2.getString("CodeName"));
				symptomCodeName.setCodeId(jsonObject2.getString("CodeId"));
				symptomCodeNames_list.add(symptomCodeName);
			}
			supr.add(symptomCodeNames_list);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	// Message 1 goes first because it may set SYMOTOU from halder, and message 2 must then show
	// that part's symptoms.
	handler.sendEmptyMessage(1); 
	handler.sendEmptyMessage(2);
}

/**
 * Created while the activity is constructed on the main thread, so handleMessage runs there and
 * can touch views whatever thread sends.
 */
Handler handler=new Handler(){
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Clearing halder after the match, or when no part has that name, makes later reloads,
			// such as a sex toggle, take the plain path.
			if(halder!=null){
				// Scans every key; on a match it selects and scrolls to that part.
				for(int i=0;i<keyListstr.size();i++){
					if(keyListstr.get(i).equals(halder)){
						SYMOTOU=i;
						halder=null;
						symptom_adapter = new Symptom_adapter(Activty_symptom_list.this);
						symptom_buwei.setAdapter(symptom_adapter);
						symptom_buwei.setSelection(i);
					}
				}
				// No part has that name: the list is shown unselected and SYMOTOU keeps its old
				// value.
				if(halder!=null){
					halder=null;
					symptom_adapter = new Symptom_adapter(Activty_symptom_list.this);
					symptom_buwei.setAdapter(symptom_adapter);
				}
			}else{
				symptom_adapter = new Symptom_adapter(Activty_symptom_list.this);
				symptom_buwei.setAdapter(symptom_adapter);
			}
			break;
		case 2:
			// Rebuilds the symptom adapter for the selected part, then re-registers the tap
			// listener against the new supr.
			symptom_buwei_s=new Symptom_buwei_s(Activty_symptom_list.this,
					supr.get(SYMOTOU));
			symptom_buwe_s.setAdapter(symptom_buwei_s);
			get_zhen_z();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
};
/**
 * The thread only queues the request; results arrive through the Volley callbacks, not through
 * this thread.
 */
public void get_sex(){
	new Thread() {
		public void run() {
			get_https();
			
		};
	}.start();
}
public void get_sex1(){
	new Thread() {
		public void run() {
			get_https();
			// Sent right after queuing, without waiting for the response, so it shows the symptoms
			// already in supr.
			handler.sendEmptyMessage(2);
		};
	}.start();
}
}
