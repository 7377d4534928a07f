/*
 * Shows the departments of a hospital and lets the user pick one. onCreate posts the stored
 * session and user id to one of three endpoints, chosen by Autil.deptListKind. It then turns the
 * "result" array into Selestion_department_utli entries and shows them in the list. Typing in the
 * search box rebuilds the shown list from the full set with a name match. Tapping a row stores the
 * department's name, id and regfcode in public static fields. It then starts a next screen chosen
 * by the incoming intent extras and by Gh_class.biaozhi. name_data is a separate request that
 * posts a given map to Http_util.K_registerYY.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Selestion_adapter;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Autil;
import com.example.enjoyor.util.ProgressDialog_util;
import com.example.enjoyor.util.Selestion_department_utli;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Selestion_department extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {


	private ListView list_seletcotion;
	private View viwe_back;
	/**
	 * The list currently shown. Each response replaces it, and search clears and refills it in
	 * place.
	 */
	private List<Selestion_department_utli>list;
	private String http_gh;
	/**
	 * These static fields keep the last tapped department across instances. onItemClick sets them
	 * on every branch.
	 */
	public static String regfcode;
	public static String se_biaoz;
	public static String deptid;
	public static String class_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selection_department);
		list_seletcotion = (ListView) findViewById(R.id.selection);
		viwe_back = findViewById(R.id.back_view);
        null_icon = (ImageView) findViewById(R.id.null_icon);
		// This field map is the one onItemClick fills later.
		map = new HashMap<String, String>();
		list_seletcotion.setOnItemClickListener(this);
		viwe_back.setOnClickListener(this);
		// This local map shadows the field of the same name. The session and user id below go into
		// this local map, and the request body is built from it.
		Map<String, String>map = new HashMap<String, String>();
		progr = new ProgressDialog_util(this);
		all_names = new ArrayList<>();
		list = new ArrayList<>();
		sousuo = (EditText) findViewById(R.id.sousuo);
		// The dialog is dismissed after a department list has been read from a response, or when the
		// request fails.
		progr.show_myDialog();
		sousuo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The search runs on every keystroke with the whole box text. An empty box matches
			// every department, because contains("") is true.
			if(sousuo.getText().toString()!=null) {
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

		SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
		session = settings.getString("session", "");
		user_id = settings.getString("ures_id", "");
		map.put("session",session);
		map.put("User_ID",user_id);
		json_sele = new JSONObject(map);
		// The endpoint depends on Autil.deptListKind. For any value other than 1, 2 or 3, http_gh stays null.
		if (Autil.deptListKind == 1) {
			http_gh = Http_util.GetdeptListByHosIdGH;//挂号
		}else if (Autil.deptListKind ==2){
			http_gh = Http_util.GetDpetListMenu;
		}else if (Autil.deptListKind ==3){
			http_gh = Http_util.GetdeptListByHosId;
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, http_gh, json_sele, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.e("wokao", response.toString());
				// Each response starts fresh lists. list is the one shown and is refilled by
				// search; all_departments keeps every department.
				list = new ArrayList<>();
                all_departments = new ArrayList<>();
				// Only a response with no non-null "status" is read as a department list. Any
				// other response leaves the list and the progress dialog as they are.
				if (response.isNull("status")) {
					JSONArray jsonArray = null;
					try {
						jsonArray = response.getJSONArray("result");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = null;
						try {
							// Each array element is re-parsed from its string form into its own
							// JSONObject.
							jsonObject = new JSONObject(jsonArray.get(i).toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Selestion_department_utli selestion_department_utli = new Selestion_department_utli();
						// Each field is read in its own try. A missing key leaves only that field
						// unset, and the entry is still added.
						try {
							selestion_department_utli.setDeptid(jsonObject.getString("deptid"));
						} catch (JSONException e) {
							e.printStackTrace();

						}
						try {
							selestion_department_utli.setDeptname(jsonObject.getString("deptname"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							selestion_department_utli.setRegfcode(jsonObject.getString("regfcode"));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// all_departments and all_names are appended in the same iteration. That keeps
						// index i of all_names naming entry i of all_departments, which search depends on.
						list.add(selestion_department_utli);
                        all_departments.add(selestion_department_utli);

								try {
									all_names.add(jsonObject.getString("deptname"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
					}

                    // The empty-state icon is hidden once a list has been read, even if the array
                    // held no entries.
                    null_icon.setVisibility(View.GONE);
                    list_seletcotion.setAdapter(new Selestion_adapter(Selestion_department.this, list));
					progr.show_dismiss();
					Log.e("renzhi", response.toString());
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progr.show_dismiss();
				Toast.makeText(Selestion_department.this, error.toString(), 1000).show();
			}
		});
		Request_into.into(this).add(jsonObjectRequest);
	}

	private List<String>all_names;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The branches are tested in order: "wokao" == 1, then "panduan" == 3, then "keshi_" ==
		// 101, else the default. For example, an intent with only panduan = 3 opens Subject_room.
		// An intent with none of these extras opens Time_selesttion.
		int pd = getIntent().getIntExtra("wokao",0);
		if (pd==1){
			se_biaoz = list.get(position).getDeptname();//给自己设定一个静态常量来存取科室名称
			Intent intent = new Intent(this, Recommend_list.class);
			intent.putExtra("deptid",list.get(position).getDeptid());
			intent.putExtra("keshinam",list.get(position).getDeptname());
			deptid = list.get(position).getDeptid();
			se_biaoz=list.get(position).getDeptname();
			regfcode=list.get(position).getRegfcode();
			startActivity(intent);
		}else if (getIntent().getIntExtra("panduan",0)
				==3){
			Intent intent = new Intent(this, Subject_room.class);
			deptid = list.get(position).getDeptid();
			intent.putExtra("deptid",list.get(position).getDeptid());
			se_biaoz=list.get(position).getDeptname();
			regfcode=list.get(position).getRegfcode();
			startActivity(intent);
		} else if (getIntent().getIntExtra("keshi_",0) ==101){
		// With Gh_class.biaozhi == 1, this branch fills the field map with the appointment
		// parameters and then starts Tianxie directly.
		if (Gh_class.biaozhi ==1){
           se_biaoz= list.get(position).getDeptname();
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            map.put("session",session);
            map.put("User_ID",user_id);
            map.put("ampm",Half_day.half_day);
            map.put("classid","1");
            // DAY_OF_WEEK counts from Sunday = 1 to Saturday = 7, taken in GMT+8. A Wednesday
            // there sends "3".
            map.put("Dayofweek",String.valueOf(c.get(Calendar.DAY_OF_WEEK)));
            map.put("Doctor","");
            map.put("DeptId",list.get(position).getDeptid());
           se_biaoz= list.get(position).getDeptname();
            class_id = list.get(position).getDeptid();
            regfcode=list.get(position).getRegfcode();

			Intent intent = new Intent(this, Tianxie.class);
			intent.putExtra("panduan",3);
            startActivity(intent);
        }else{
            // The static astring is set to "2" and is also passed to Recommend_list as an extra.
            astring = "2";
            Intent intent = new Intent(this,Recommend_list.class);
            intent.putExtra("keshi_calss",2);
            // "calssid" is forwarded unchanged from the intent that opened this screen.
            intent.putExtra("calssid",getIntent().getStringExtra("calssid"));
            intent.putExtra("deptid",list.get(position).getDeptid());
            intent.putExtra("keshinam",list.get(position).getDeptname());
            intent.putExtra("astring",astring);
           se_biaoz= list.get(position).getDeptname();
           class_id = list.get(position).getDeptid();
			deptid = list.get(position).getDeptid();
           se_biaoz= list.get(position).getDeptname();
            regfcode=list.get(position).getRegfcode();

            startActivity(intent);
        }
		}else{
			Intent intent = new Intent(this, Time_selesttion.class);
			intent.putExtra("deptid",list.get(position).getDeptid());
			se_biaoz= list.get(position).getDeptname();
			class_id = list.get(position).getDeptid();
			deptid = list.get(position).getDeptid();
			se_biaoz= list.get(position).getDeptname();
			regfcode=list.get(position).getRegfcode();

			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
   public Map<String,String>map;
    private JSONObject json_sele;
	/**
	 * aString holds the status of the latest name_data response; astring is a separate static
	 * field.
	 */
	private String aString;public static String astring;
    private String session;
    private String user_id;
	private ProgressDialog_util progr;
	private EditText sousuo;
	private List<Selestion_department_utli> all_departments;
    private ImageView null_icon;


    /**
     * Posts the given map as JSON to Http_util.K_registerYY. A status of "1" opens Tianxie with
     * panduan = 3; other statuses and errors are only logged.
     */
    public void name_data(Map<String,String> map){
    JSONObject jsonobject = new JSONObject(map);
        Log.e("wokao",jsonobject.toString());
       JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.K_registerYY, jsonobject, new Response.Listener<JSONObject>() {
           @Override
           public void onResponse(JSONObject response) {
               Log.e("wokao","1111111111111111");
               Log.e("wokao",response.toString());
               try {
                   aString = response.getString("status");
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               if (aString.equals("1")){
                   Intent intent = new Intent(Selestion_department.this, Tianxie.class);
				   intent.putExtra("panduan",3);
                   startActivity(intent);
               }
           }
       }, new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError error) {
               Log.e("wokao",error.toString());
           }
       });
        Request_into.into(this).add(jsonObjectRequest);
   }

    /**
     * Rebuilds the shown list from all_departments, keeping the entries whose name in all_names
     * contains the text.
     * The match is a case-sensitive substring match.
     */
    public void search(String string){
        // Example: with all_names ["A", "AB", "C"] and text "A", the list gets departments 0 and
        // 1. With "c", it gets none, because the match is case-sensitive.
        list.clear();
        for (int i = 0 ; i<all_names.size();i++){
            if (all_names.get(i).contains(string)){
                list.add(all_departments.get(i));
            }
        }
        // A new adapter is set each time, so the view shows the rebuilt list.
        list_seletcotion.setAdapter(new Selestion_adapter(this, list));
    }
}
