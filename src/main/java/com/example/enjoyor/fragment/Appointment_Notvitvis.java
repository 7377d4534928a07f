/*
 * Shows the signed-in user's orders or registrations fetched from the server in a list.
 * onCreateView reads the session and user id from the "session" preferences file and fills the
 * shared request map. It then calls name() with the endpoint that Autil.orderKind selects. name()
 * posts that map as JSON through Volley. On a reply holding a "result" array, jiexi turns each
 * element into an Appointment_data record and sorts it into one of two public static lists by
 * labflag. Only data_list is then bound to the ListView through a Notvsit adapter.
 */
package com.example.enjoyor.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.R;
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

public class Appointment_Notvitvis extends Fragment{
	private ListView notvitvisl;
	/**
	 * Request body fields; name() reads this map when it builds the request, so it must be filled
	 * before name() is called.
	 */
	private Map<String, String> map;
	/**
	 * Scratch reference that jiexi points at a fresh record on each loop pass.
	 */
	private Appointment_data appointment_data;

	/**
	 * Records whose labflag is anything but "1"; this is the list the ListView shows. Both lists
	 * are replaced with new empty lists on every onCreateView.
	 */
	public static List<Appointment_data> data_list;
	/**
	 * Records whose labflag equals "1"; this fragment collects them but does not display them.
	 */
	public static List<Appointment_data> data_list2;

	private String session;
	private String user_id;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.appointment_noitvi, null);
		notvitvisl = (ListView) view.findViewById(R.id.not_visit);
		map = new HashMap<String, String>();
		data_list = new ArrayList<Appointment_data>();
		data_list2 = new ArrayList<Appointment_data>();
		SharedPreferences settings = getActivity().getApplicationContext()
				.getSharedPreferences("session",
						getActivity().getApplicationContext().MODE_PRIVATE);
		// A missing preference becomes an empty string and is still sent. The user id is read
		// under the key "ures_id" as written.
		session = settings.getString("session", "");
		user_id = settings.getString("ures_id", "");
		map.put("session", session);
		map.put("User_ID", user_id);
		map.put("IsOne", "0");
		// Autil.orderKind picks the endpoint: 1 posts to GetMYorder, 2 to GetMYK_register. IsOne "0" from
		// above stays in the map for both. Any other value sends no request, so the list stays
		// empty.
		if (Autil.orderKind == 1) {
			map.put("session", session);
			map.put("User_ID", user_id);
			map.put("IsOne", "0");
			name(Http_util.GetMYorder);
		}else if(Autil.orderKind == 2){
			map.put("session", session);
			map.put("User_ID", user_id);
			name(Http_util.GetMYK_register);
			Log.e("wokao", "11111111111 111111111111");
		}
		return view;
	}

	public void name(String url) {
		// Each request is built from the map's current contents. For orderKind 1 the body is
		// {"session":..., "User_ID":..., "IsOne":"0"}, with every value a string.
		JSONObject jsonrequest = new JSONObject(map);
		// 创建一个POST请求，并加入请求队列
		JsonObjectRequest jor = new JsonObjectRequest(
				Request.Method.POST, url,
				jsonrequest, new Response.Listener<JSONObject>() {
					// 处理完成后回调该函数
					@Override
					public void onResponse(JSONObject response) {
						JSONArray jSONArray = null;
						try {
							// If the reply has no "result" key, or it is not an array,
							// getJSONArray throws. jSONArray then stays null, and the whole reply
							// goes to Panduan.name instead.
							jSONArray = new JSONArray(response.getJSONArray(
									"result").toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						if (jSONArray == null) {						
							Panduan.name(getActivity(), response);
						} else {
							Log.e("wokao", data_list.size() +"");
							Log.e("wokao", response.toString());
							// Parsing must finish before the adapter is created, because Notvsit
							// is handed data_list itself and reads what jiexi appended to it.
							jiexi(jSONArray);

							Notvsit tvisit_adapter = new Notvsit(getActivity(), data_list);
							notvitvisl.setAdapter(tvisit_adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed request is only logged, so the list keeps whatever adapter it
						// already had, or stays empty.
						Log.e("wokao", error.toString());
					}
				});
		// The request is queued on the queue from Request_into under the application context. The
		// listeners above run later, once Volley delivers the reply.
		Request_into.into(getActivity().getApplicationContext()).add(jor);
	}

	/**
	 * Each element is read field by field. Every getString has its own try, so a missing key
	 * throws only for that field. That setter is skipped and the other fields are still filled.
	 */
	private void jiexi(JSONArray jSONArray) {
		JSONObject o = null;
		for (int i = 0; i < jSONArray.length(); i++) {
			// A new record on each pass keeps list entries from sharing one object, even though
			// the field holding it is reused.
			appointment_data = new Appointment_data();
			try {
				o = new JSONObject(jSONArray.getJSONObject(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setDName(o.getString("DName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setGhFee(o.getString("GhFee"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setHisOrderNo(o.getString("HisOrderNo"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setInDate(o.getString("InDate"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setIsPay(o.getString("IsPay"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setMRN(o.getString("MRN"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setOrderType(o.getString("OrderType"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setRegisterDate(o.getString("RegisterDate"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setSeries(o.getString("Series"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setDeptName(o.getString("DeptName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setLevels(o.getString("Levels"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setPayOrderCode(o.getString("PayOrderCode"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setLabflag(o.getString("labflag"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setRegno(o.getString("Regno"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appointment_data.setAMPM(o.getString("AMPM"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// "1".equals also copes with a null labflag. A record with labflag "1" goes to
			// data_list2, while "0", any other value, or a never-set flag goes to data_list.
			if("1".equals(appointment_data.getLabflag())){
				data_list2.add(appointment_data);
			}else{
				data_list.add(appointment_data);
			}
		}
	}

}
