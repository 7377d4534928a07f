/*
 * Login screen that checks that the account field has 11 characters. It then posts LoginName and
 * LoginPwd to Http_util.login with a 20-second timeout. Status "1" saves the session, the user id
 * as "ures_id" and the phone into the "session" preferences, then opens MainActivity. Status "600"
 * shows a wrong-password toast, and any other status is shown as text. The forget and register
 * buttons open Forget_pass and Zhuce.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.data.Login_util;
import com.example.enjoyor.util.Http;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆
 */
public class Login extends Activity implements OnClickListener {
	private Button forget;
	public static Request_into request_into;
	private Button login;
	private Button zhuce;
	private EditText inptu_mun;
	private Map<String, String> map_mun;
	private JSONObject json_login;
	private Http http_login;
	private EditText input_psw;
	private Intent intent;
	public static Login_util jLogin_util;
	private ProgressDialog_util progressDialog_util;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		forget = (Button) findViewById(R.id.forget_but);
		login = (Button) findViewById(R.id.login);
		zhuce = (Button) findViewById(R.id.zhuce1);
		inptu_mun = (EditText) findViewById(R.id.puyin_mun);
		input_psw = (EditText) findViewById(R.id.putin_psw1);
		map_mun = new HashMap<String, String>();
		progressDialog_util = new ProgressDialog_util(this);
		login.setOnClickListener(this);
		forget.setOnClickListener(this);
		zhuce.setOnClickListener(this);
		http_login = new Http(this);
	}

	@Override
	protected void onStop() {
		// Finishing in onStop destroys this screen whenever it stops being visible, so it is not
		// kept in the back stack under MainActivity, Forget_pass or Zhuce.
		Login.this.finish();
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.login:

			// The progress dialog is shown first and dismissed on each path: bad length, server
			// response or network error.
			progressDialog_util.show_myDialog();
			// Only a field of exactly 11 characters goes on; the password is not checked locally.
			if (inptu_mun.length() != 11) {
				progressDialog_util.show_dismiss();
				Toast.makeText(Login.this, "账号输入有误请重新输入", 1000).show();

			} else {
				// map_mun is reused across clicks; put overwrites both keys each time.
				map_mun.put("LoginName", inptu_mun.getText().toString());
				map_mun.put("LoginPwd", input_psw.getText().toString());
				json_login = new JSONObject(map_mun);
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Method.POST, Http_util.login, json_login,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								Log.e("wokao", response.optString("status"));
								try {
									// If "status" is missing, name2 throws, the catch only logs
									// it, and the dialog is still dismissed after the catch.
									if (name2(response).equals("1")) {
										Intent intent = new Intent(Login.this,
												MainActivity.class);

										SharedPreferences settings = getSharedPreferences(
												"session", MODE_PRIVATE);
										Editor editor = settings.edit();
										// getString throws if "session" or "User_ID" is missing;
										// the editor is then never committed and MainActivity is
										// not started.
										editor.putString("session",
												response.getString("session"));
										// "ures_id" is the key that Image_fruit and
										// Individual_data read back.
										editor.putString("ures_id",
												response.getString("User_ID"));
										editor.putString("phone",
												inptu_mun.getText().toString());
										// commit writes synchronously, so the values are stored
										// before MainActivity starts.
										editor.commit();
										startActivity(intent);
									} else {
										if (name2(response).equals("600")) {
											Toast.makeText(Login.this,
													"您的密码错误", 1000).show();
										} else {
											Toast.makeText(Login.this,
													response.getString("status"),
													1000).show();
										}

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								progressDialog_util.show_dismiss();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								progressDialog_util.show_dismiss();
								Toast.makeText(Login.this, error.toString(),
										1000).show();
							}
						});
				// Each attempt gets 20000 ms before timing out; the retry count and backoff stay
				// at Volley's defaults.
				jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
						20 * 1000, // 默认超时时间，应设置一个稍微大点儿的
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,// 默认最大尝试次数
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

				Request_into.into(Login.this).add(jsonObjectRequest);
			}

			break;
		case R.id.forget_but:
			intent = new Intent(Login.this, Forget_pass.class);
			startActivity(intent);
			break;
		case R.id.zhuce1:
			intent = new Intent(Login.this, Zhuce.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads "status" with get().toString(), so a numeric 1 and the string "1" both compare equal
	 * to "1"; it throws JSONException when "status" is absent.
	 */
	public String name2(JSONObject json_name) throws JSONException {
		String name = json_name.get("status").toString();
		return name;
	}
}
