/*
 * Runs the forgot-password flow in two network steps. First the user types a phone number and the
 * text of a local image code. If both check out, a POST asks the server to send an SMS code, and a
 * 120-second countdown locks the request button. Then the phone number and the SMS code are posted
 * for checking. Status "1" opens Xiugai with the phone number, and any other result shows an error
 * toast. The countdown, the captcha bitmap and the request JSON are held in fields shared by the
 * click handler and the inner timer class.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Code;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description 忘记密码
 */

public class Forget_pass extends Activity implements OnClickListener {

	private EditText forget_code;
	private EditText text_forget2;
	private EditText text_forgetpws;
	private EditText text_forgetmun;
	private ImageView tux_icon1;
	private EditText tux_text;
	private Bitmap tux_icon1_bitmap;
	private Button forget_tijiao;
	private View back_view;
	private Button forget_get;// 获取验证码
	/**
	 * Countdown that locks forget_get; a new one is created on each accepted request.
	 */
	private MyCount mc;
	private JSONObject json;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forget_pass);
		// 控件注册
		back_view = findViewById(R.id.back_view);
		tux_text = (EditText) findViewById(R.id.tux_text_f);
		forget_code = (EditText) findViewById(R.id.forget_code);
		text_forgetmun = (EditText) findViewById(R.id.forget_mun);
		forget_tijiao = (Button) findViewById(R.id.forget_tijiao);
		forget_get = (Button) findViewById(R.id.forget_get);
		tux_icon1 = (ImageView) findViewById(R.id.tux_icon1_f);// 图片
		// Draws the first captcha image; tapping the image draws a new one.
		tux_icon1_bitmap = Code.getInstance().createBitmap();
		tux_icon1.setImageBitmap(tux_icon1_bitmap);
		// 监听
		back_view.setOnClickListener(this);
		forget_get.setOnClickListener(this);
		forget_tijiao.setOnClickListener(this);
		tux_icon1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			finish();
			break;
		case R.id.tux_icon1_f:
			tux_icon1_bitmap = Code.getInstance().createBitmap();
			tux_icon1.setImageBitmap(tux_icon1_bitmap);
			break;
		case R.id.forget_get:
			// The phone field must be exactly 11 characters long, and its content is not checked
			// further. The typed captcha must match Code.getInstance().getCode().toString()
			// exactly by String.equals, so letter case matters.
			if (text_forgetmun.getText().length() == 11
					&& tux_text.getText().toString()
							.equals(Code.getInstance().getCode().toString())) {
				// 以下是获取验证码的请求
				Map<String, String> zhuce_map = new HashMap<String, String>();
				zhuce_map.put("telPhone", text_forgetmun.getText().toString());
				// 120000 ms total with a tick every 1000 ms, so the button shows a seconds
				// countdown for two minutes.
				mc = new MyCount(120000, 1000);
				mc.start();
				// The button stays disabled for the full 120 s whether or not the request
				// succeeds. Only MyCount.onFinish enables it again.
				forget_get.setEnabled(false);
				json = new JSONObject(zhuce_map);
				zhuce_http1(Http_util.GetVerifyCode1, json);// 获取验证码url
			}

			else {
				Toast.makeText(this, "请输入正确的手机号或验证码", 1000).show();
			}
			break;
		case R.id.forget_tijiao:
			// No local check here; the number and the typed SMS code go straight to the server
			// under the keys "telPhone" and "Code".
			Map<String, String> zhuce_map1 = new HashMap<String, String>();
			zhuce_map1.put("telPhone", text_forgetmun.getText().toString());
			zhuce_map1.put("Code", forget_code.getText().toString());
			JSONObject json2 = new JSONObject(zhuce_map1);

			zhuce_http2(Http_util.ValidatePhoneCode, json2);

			break;
		default:
			break;
		}
	}

	// 验证码
	public void zhuce_http1(String utl, JSONObject jsonObject) {
		// Posts jsonObject to utl and reports the result only by toast. A network error shows
		// VolleyError.toString() to the user.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				utl, jsonObject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						String status = null;
						try {
							status = response.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// If "status" is missing, status stays null and "1".equals(null) is
						// false, so a missing status shows the same error toast as a wrong one.
						if ("1".equals(status)) {
							Toast.makeText(Forget_pass.this, "验证码已发送", 1000)
									.show();
						} else {
							Toast.makeText(Forget_pass.this, "验证码出错", 1000)
									.show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(Forget_pass.this, error.toString(), 1000).show();
					}
				});
		// Sets a 20 s timeout with one retry. With a backoff multiplier of 1.0, Volley adds 100%
		// to the timeout, so the retry waits 40 s.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		Request_into.into(this).add(jsonObjectRequest);

	}

	// 第二个接口请求
	public void zhuce_http2(String utl, JSONObject jsonObject) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				utl, jsonObject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						String status = null;
						try {
							status = response.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A status of "1" is the only one that moves on. A missing key leaves
						// status null and falls into the error toast.
						if ("1".equals(status)) {
							// 相当于点击下一步
							Intent intent = new Intent(Forget_pass.this,
									Xiugai.class);
							// The extra "wokao" passes the phone number to Xiugai. This screen
							// stays open underneath.
							intent.putExtra("wokao", text_forgetmun.getText()
									.toString());
							startActivity(intent);
						} else {
							Toast.makeText(Forget_pass.this, "验证码出错", 1000)
									.show();
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(Forget_pass.this, error.toString(), 1000).show();
					}
				});
		// 设置请求超时为20秒
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		Request_into.into(this).add(jsonObjectRequest);

	}

	/*
	 * 定时器的实现
	 */
	class MyCount extends CountDownTimer {
		// 第一个参数指的是总时间，第二个参数是间隔时间
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			// The formatted time is only printed to standard output and does not change what the
			// button shows.
			Date date = new Date(millisUntilFinished);// 设置Date的时间millisUntilFinished
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");// 按照指定格式格式化成String类型
			String str = sdf.format(date);// 格式化成String类型
			System.out.println(str);
			// Whole seconds left, rounded down; for example, 119500 ms left gives "剩119秒".
			forget_get.setText("剩" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// Unlocks the button after the countdown ends and puts its label back.
			forget_get.setEnabled(true);
			forget_get.setText("获取短信");

		}
	}

}
