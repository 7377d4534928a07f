/*
 * Sets a new password for the account whose login name arrived as the "wokao" extra. onClick
 * checks that the first field is not empty and that both fields match, then zhuce_http2 posts
 * PwdNew and LoginName to EditPassWordnew; a reply with status "1" opens Login, any other status
 * shows a failure toast.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Xiugai extends Activity implements OnClickListener {

	EditText forget_psw;
	EditText forget_psw2;
	Button forget_tijiao;
	String phone_num;
	Map<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xiugai);
		map = new HashMap<String, String>();
		forget_psw = (EditText) findViewById(R.id.forget_psw);
		forget_psw2 = (EditText) findViewById(R.id.forget_psw2);
		forget_tijiao = (Button) findViewById(R.id.forget_tijiao);
		forget_tijiao.setOnClickListener(this);
		Intent intent = getIntent();
		phone_num = intent.getStringExtra("wokao");
	}

	@Override
	public void onClick(View v) {
		// The map is filled and turned into JSON before validation, but the JSON is only sent when
		// both checks pass.
		map.put("PwdNew", forget_psw.getText().toString());
		map.put("LoginName", phone_num);
		JSONObject json = new JSONObject(map);
		// The length test is what rejects a blank password; an empty second field is then caught
		// by the equality test, since the first is already non-empty.
		if (json.isNull("PwdNew") || forget_psw.getText().toString().length() == 0) {
			Toast.makeText(this, "信息不全", 1000).show();
		} else if (!forget_psw.getText().toString().equals(forget_psw2.getText().toString())) {
			Toast.makeText(this, "两次密码输入有误", 1000).show();
		} else {
			zhuce_http2(Http_util.EditPassWordnew, json);
		}
	}

	public void zhuce_http2(String url, JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String status = null;
						try {
							status = response.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// 找回密码
						if (status.equals("1")) {
							Toast.makeText(Xiugai.this, "修改成功", 1000).show();
							Intent intent = new Intent(Xiugai.this, Login.class);
							startActivity(intent);
						} else {
							Toast.makeText(Xiugai.this, "修改失败", 1000).show();

						}
					}
				}, new Response.ErrorListener() {
					// Network and server errors end here with no toast and no log.
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		// 20,000 ms per attempt with one retry.
		jsonObjectRequest
				.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		Request_into.into(this).add(jsonObjectRequest);
	}

	@Override
	protected void onStop() {
		// Finishing on stop means that once Login opens, going back does not return to this form.
		finish();
		super.onStop();
	}
}
