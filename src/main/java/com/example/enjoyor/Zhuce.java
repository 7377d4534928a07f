/*
 * Phone-number registration screen that works in two steps. The zhuce1 button needs an
 * 11-character phone and an image-captcha entry equal to Code's current code. It starts a
 * 120-second countdown that locks the button and asks the server to send an SMS code. The zhuce
 * button needs an 11-character phone and a password of at least 6 characters. zhuce_http_duan
 * checks the phone and SMS code, and only a status of "1" leads to zhuce_http, which creates the
 * account and opens Login. Click handlers fill the shared zhuce_map and json fields, and the
 * request methods read them later, so json has to be set before zhuce_http or zhuce_http1 runs.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.util.Http;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Code;
import com.example.enjoyor.util.ProgressDialog_util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhuce extends Activity implements View.OnClickListener {
	private Button zhuce;
	private Button zhuce1;
	private ProgressDialog_util progressDialog_util;
	private ImageView tux_icon;
	private EditText tux_text;
	private TextView xieyi;
	private Bitmap bitmap = null;
	/**
	 * Kept for the life of the activity. Each click overwrites telPhone, and password stays in the
	 * map once it has been put there.
	 */
	private Map<String, String> zhuce_map;
	private EditText mun;
	private EditText Code_2;
	private EditText psw;
	/**
	 * Request body used by zhuce_http and zhuce_http1. The most recent click that rebuilt it
	 * decides what those requests send.
	 */
	private JSONObject json;
	private MyCount mc;
	private View back_view;
	private Http http_zhu;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhuce);
		http_zhu = new Http(Zhuce.this);
		tux_icon = (ImageView) findViewById(R.id.tux_icon1);
		mun = (EditText) findViewById(R.id.putin);
		xieyi = (TextView) findViewById(R.id.xieyi2);
		tux_text = (EditText) findViewById(R.id.tux_text);
		psw = (EditText) findViewById(R.id.putin_psw);
		zhuce1 = (Button) findViewById(R.id.zhuce1);
		zhuce = (Button) findViewById(R.id.zhuce);
		Code_2 = (EditText) findViewById(R.id.Code);
		back_view = findViewById(R.id.back_view);
		// The image is generated on creation and again each time it is tapped. zhuce1 compares the
		// user's entry against Code.getInstance().getCode().
		bitmap = Code.getInstance().createBitmap();
		tux_icon.setImageBitmap(bitmap);
		tux_icon.setOnClickListener(this);
		Log.e("wokao", Code.getInstance().getCode().toString());
		back_view.setOnClickListener(this);
		zhuce.setOnClickListener(this);
		xieyi.setOnClickListener(this);
		zhuce_map = new HashMap<String, String>();
		progressDialog_util = new ProgressDialog_util(Zhuce.this);
		zhuce1.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tux_icon1:
			bitmap = Code.getInstance().createBitmap();
			tux_icon.setImageBitmap(bitmap);
			break;
		case R.id.zhuce:
			// Counts characters only and does no digit check. The password needs at least 6
			// characters.
			if (mun.getText().length() == 11 && psw.getText().length() >= 6) {
				progressDialog_util.show_myDialog();
				zhuce_map.put("telPhone", mun.getText().toString());
				zhuce_map.put("password", psw.getText().toString());
				json = new JSONObject(zhuce_map);
				// Phone and password are stored in json now, but they are sent only after the SMS
				// code passes validation.
				zhuce_http_duan();

			} else {
				Toast.makeText(Zhuce.this,
						"手机号码或验证码不正确，请核对后再点注册", 1000).show();
			}

			break;
		case R.id.xieyi2:
			Intent intent = new Intent(Zhuce.this, Xieyi.class);
			startActivity(intent);
			break;
		case R.id.zhuce1:
			Log.e("wokao", tux_text.getText() + "tux_text.getText()");
			Log.e("wokao", Code.getInstance().getCode().toString() + "wokao");
			// Request an SMS code only when the image captcha matches
			if (mun.getText().length() == 11
					&& tux_text.getText().toString()
							.equals(Code.getInstance().getCode().toString())) {
				// If a registration attempt ran earlier, the password from that attempt is still
				// in the map and goes into this request as well.
				zhuce_map.put("telPhone", mun.getText().toString());
				// 120000 ms with 1000 ms ticks gives about 120 ticks. The button stays disabled
				// until MyCount.onFinish enables it again.
				mc = new MyCount(120000, 1000);
				mc.start();
				zhuce1.setEnabled(false);
				json = new JSONObject(zhuce_map);

				// The success callback is empty, so only a network error produces any feedback.
				zhuce_http1();

			} else {
				Toast.makeText(Zhuce.this, "请输入正确的手机号或验证码",
						1000).show();
			}

			break;

		case R.id.back_view:
			finish();
			break;

		default:
			break;
		}

	}

	public void zhuce_http() {
		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetUserSave, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						
						try {
							// Only the string "1" counts as success. Any other status is reported
							// as a repeat registration.
							if (response.getString("status").equals("1")) {
								Toast.makeText(Zhuce.this, "注册成功",
										1000).show();
								progressDialog_util.show_dismiss();
								Intent intent = new Intent(Zhuce.this,
										Login.class);
								startActivity(intent);
							} else {
								progressDialog_util.show_dismiss();
								Toast.makeText(Zhuce.this, "你已重复注册",
										1000).show();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Toast.makeText(Zhuce.this, error.toString(),
								1000).show();
					}

				});
		// 20-second timeout with one retry. A backoff multiplier of 1.0 keeps the retry's timeout
		// at 20 seconds too.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
				1,
				1.0f));
		Request_into.into(Zhuce.this).add(jsonObjectRequest);

		
	}

	public void zhuce_http1() {
		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetVerifyCode1, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(Zhuce.this, error.toString(),
								1000).show();
					}

				});
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
				1,
				1.0f));
		Request_into.into(Zhuce.this).add(jsonObjectRequest);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	public void zhuce_http_duan() {
	
		// This body is separate from json and carries only the phone number and the typed SMS
		// code.
		Map<String, String> map_duan = new HashMap<String, String>();
		map_duan.put("telPhone", mun.getText().toString());
		map_duan.put("Code", Code_2.getText().toString());
		JSONObject jsonObject = new JSONObject(map_duan);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.ValidatePhoneCode, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						try {
							// Register only after the SMS code is validated
							if (response.getString("status").equals("1")) {
								// The dialog stays open here, and zhuce_http's own callbacks
								// dismiss it.
								zhuce_http();

							} else {
								progressDialog_util.show_dismiss();
								Toast.makeText(Zhuce.this, "验证出错或已经注册",
										1000).show();

							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Toast.makeText(Zhuce.this, error.toString(),
								1000).show();
					}

				});
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
				1,
				1.0f));

		Request_into.into(Zhuce.this).add(jsonObjectRequest);

		

	}

	// Countdown shown on the SMS code button until it can be requested again
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// This formatted time goes only to standard output; the button label comes from the
			// integer division below.
			Date date = new Date(millisUntilFinished);
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
			String str = sdf.format(date);
			System.out.println(str);
			// For 119500 ms remaining, 119500 / 1000 is 119, so the label reads "剩119秒".
			zhuce1.setText("剩" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// The button can be tapped again, and it still has to pass the phone and captcha
			// checks before a new code is requested.
			zhuce1.setEnabled(true);
			zhuce1.setText("再次获取");
		}

	}
}
