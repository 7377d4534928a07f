/*
 * Shows one doctor's profile: name, expertise, introduction text and photo. The doctor id and
 * photo path come from the "d_id" and "url" extras, and the department title from the static
 * Selestion_department.se_biaoz. The photo loads through a Volley ImageLoader. Meanwhile a POST to
 * GetDoctor, sent with the session under a progress dialog, fills the text fields when it answers.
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.doublefi123.diary.widget.CircularImage;
import com.example.enjoyor.data.BitmapCache;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 医生简介
public class Doctor_text extends Activity {
	View back;
	TextView subject_name;
	TextView textView;
	TextView shanchagn;
	TextView doctor_name;
	ProgressDialog_util progressDialog_util;
	CircularImage icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctor_text);

		back = findViewById(R.id.doctor_back);
		subject_name = (TextView) findViewById(R.id.subject_name);
		textView = (TextView) findViewById(R.id.doctor_text);
		shanchagn = (TextView) findViewById(R.id.speciality);
		doctor_name = (TextView) findViewById(R.id.doctor_name);
		icon = (CircularImage) findViewById(R.id.icon);

		Map<String, String> naMap = new HashMap<String, String>();
		SharedPreferences settings = getSharedPreferences("session", Activity.MODE_PRIVATE);
		String session = settings.getString("session", "");
		Intent intent = getIntent();
		String d_id = intent.getStringExtra("d_id");
		String utl = intent.getStringExtra("url");
		// Read from a static field of Selestion_department, so it shows whatever that class last
		// stored there.
		subject_name.setText(Selestion_department.se_biaoz);
		ImageLoader mImageLoader = new ImageLoader(Request_into.into(this), new BitmapCache());
		// The icon shows the platform's rotate drawable while loading and the delete drawable if
		// loading fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(icon,
				android.R.drawable.ic_menu_rotate, android.R.drawable.ic_delete);

		// The full image URL is Http_util.ip2 followed by the path from the "url" extra.
		mImageLoader.get(Http_util.ip2+utl, listener);
		// Resource id 0 removes any background from the icon view, leaving only the image the
		// listener sets.
		icon.setBackgroundResource(0);

		naMap.put("DoctorID", d_id);
		naMap.put("session", session);

		progressDialog_util = new ProgressDialog_util(Doctor_text.this);
		JSONObject jsonRequest = new JSONObject(naMap);
		progressDialog_util.show_myDialog();

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Http_util.GetDoctor, jsonRequest,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("Parse", response.toString());
						// Each field is read in its own try, so a missing key leaves only that
						// view unchanged and the others still fill.
						try {
							textView.setText(response.getString("Profiles"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							shanchagn.setText("擅长:" + response.getString("ExpertiseMark"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							doctor_name.setText(response.getString("DName"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
							// Dismissed here and in the error listener, so the dialog closes on
							// either outcome.
							progressDialog_util.show_dismiss();
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("Parse", error.toString());

					}
				});

		Request_into.into(this).add(jsonObjectRequest);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
