/*
 * Shows the signed-in user's profile and links to the password and personal-data screens. onCreate
 * puts the phone number passed under "wokao" into num_phone. It then posts User_ID and session
 * from the "session" preferences to Http_util.GetModelDital. The first element of the result array
 * fills the name, id card and phone fields. Clicks on the two rows set up by intoview open
 * Revise_psw, or open Man_data with the values currently shown.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   转至 个人资料设置
 */
public class Individual_data extends Activity implements OnClickListener {

	private View revis_psw;//修改密码
	private Intent intent;
	private TextView num_phone;
	/**
	 * Last fetched result array; it stays null when "result" is missing, which skips filling the
	 * fields.
	 */
	private JSONArray json;
	/**
	 * Set to an empty object in onCreate, so if the first element can't be read, each getString
	 * below throws JSONException, which is caught, and the TextViews keep their layout text.
	 */
	private JSONObject json_bz;
	private TextView name;
	private TextView id_card;
	private TextView phone_num;
	private View indivdiual_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.number_set);
		name = (TextView) findViewById(R.id.name);
		id_card = (TextView) findViewById(R.id.id_card);
		phone_num = (TextView) findViewById(R.id.phone_num);
		num_phone = (TextView) findViewById(R.id.num_phone);
		SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
		String session = settings.getString("session", "");
		String User_ID = settings.getString("ures_id", "");
		Intent intent = getIntent();
		// Text handed over by the calling screen; if the extra is absent, getStringExtra returns
		// null and the view is left empty.
		num_phone.setText(intent.getStringExtra("wokao"));
		Map<String, String> map = new HashMap<String, String>();
		map.put("User_ID", User_ID);
		map.put("session", session);
		JSONObject jsonRequest = new JSONObject(map);
		json_bz = new JSONObject();
		// Binds the click targets before the request is sent, so the rows respond while data is
		// still loading.
		intoview();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.GetModelDital, jsonRequest,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							json = new JSONArray(response.getJSONArray("result")
									.toString());
							Log.e("wokaowo", response.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (json != null) {
							try {
								// getJSONObject(0) throws on an empty array, so an empty result
								// leaves json_bz as the empty object.
								json_bz = new JSONObject(json.getJSONObject(0)
										.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// Each field has its own try, so a missing key leaves only that one
							// TextView unchanged.
							try {
								name.setText(json_bz.getString("PName"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								id_card.setText(json_bz.getString("IdCard"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								phone_num.setText(json_bz
										.getString("PhoneNumber"));
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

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
	 * Finds the password and personal-data rows and routes both to onClick, which tells them apart
	 * by view id.
	 */
	private void intoview() {
		indivdiual_text = findViewById(R.id.indivdiual_text);
		revis_psw = findViewById(R.id.revise_psw_text);
		revis_psw.setOnClickListener(this);			
		indivdiual_text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.revise_psw_text:
			intent=new Intent(this, Revise_psw.class);
			startActivity(intent);
			break;

		case R.id.indivdiual_text:
			intent=new Intent(this, Man_data.class);
			// Man_data gets whatever the TextViews show at click time, including layout defaults
			// if the fetch has not finished or failed.
			intent.putExtra("name", name.getText());
			intent.putExtra("id_card", id_card.getText());
			intent.putExtra("phone_num", phone_num.getText());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
