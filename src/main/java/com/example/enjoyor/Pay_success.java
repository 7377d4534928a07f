/*
 * Confirms a fee and starts payment through Alipay or WeChat. onCreate reads the amount ("wokao",
 * like "12.50元"), the order code ("wokao2") and the order type ("class") from the intent. It sets
 * the labels and Autil.orderKind, then fills a request map with the session and user id from the
 * "session" preferences. Tapping pay_bao or pay_wei records the chosen channel. yes_pay then posts
 * the map as JSON to get signed payment data. WeChat gets a PayReq, while Alipay runs PayTask on a
 * worker thread and then calls name(), which checks the result on the server and opens Pay_ed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.data.WXdata;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Autil;
import com.example.enjoyor.util.ProgressDialog_util;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay_success extends Activity implements OnClickListener {
	private Button button;
	private View view;
	private TextView titl_text;
	private TextView pay_many;
	private TextView money_s;
	private TextView zhuc;
	private TextView affirm_ed;
	private JSONObject json_pay;

	/**
	 * Static fields outlive this screen: as_strig becomes 1 once the server confirms a payment,
	 * status holds the success text for the order type, and string_code holds the last order code.
	 */
	public static int as_strig;
	public static String status;
	public static String string_code;
	Intent intent;

	private View pay_bao;
	private View pay_wei;
	private ImageView pay_icon;
	private ImageView pay_icon2;
	private IWXAPI api;
	private String wokao;
	String mCreatedCount;
	// 返回参数
	private WXdata wxdata = null;
	/**
	 * Built once in onCreate and reused on every pay click. Only Total_Fee is rewritten per click.
	 */
	private Map<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_success);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		button = (Button) findViewById(R.id.yes_pay);
		button.setOnClickListener(this);
		view = findViewById(R.id.common_back);
		titl_text = (TextView) findViewById(R.id.titl_text);
		pay_many = (TextView) findViewById(R.id.pay_many);
		money_s = (TextView) findViewById(R.id.money_s);
		zhuc = (TextView) findViewById(R.id.zhuc);
		affirm_ed = (TextView) findViewById(R.id.affirm_ed);
		pay_bao = findViewById(R.id.pay_bao);
		pay_wei = findViewById(R.id.pay_wei);
		pay_bao.setOnClickListener(this);
		pay_wei.setOnClickListener(this);
		pay_icon = (ImageView) findViewById(R.id.pay_icon);
		pay_icon2 = (ImageView) findViewById(R.id.pay_icon2);
		Intent intent2 = getIntent();
		money_s.setText(intent2.getStringExtra("wokao"));
		view.setOnClickListener(this);
		intent = this.getIntent();
		SharedPreferences settings = getSharedPreferences("session", 0);
		mCreatedCount = settings.getString("session", "");
		String muest = settings.getString("ures_id", "");
		progr = new ProgressDialog_util(this);
		map = new HashMap<String, String>();
		// The "class" extra must be present, or equals throws a NullPointerException. "1" maps to
		// orderKind 2, "2" to 12 and "3" to 10. Any other value, including the "4" that Pay_xq
		// sends, maps to 3, and Pay_ed later reads these kinds.
		if (intent.getStringExtra("class").equals("1")) {
			zhuc.setText("支付完成的挂号单不可取消");
			pay_many.setText("挂号费用：");
			status = "挂号支付成功";
			titl_text.setText("挂号支付");
			affirm_ed.setText("支付成功");
			Autil.orderKind = 2;
			map.put("Subject", "挂号费");
			map.put("Body", "挂号费");
		} else if (intent.getStringExtra("class").equals("2")) {
			zhuc.setText("支付完成的住院费不可取消");
			pay_many.setText("住院费：");
			status = "支付成功";
			titl_text.setText("住院支付");
			affirm_ed.setText("支付成功");
			Autil.orderKind = 12;
			map.put("Subject", "住院费");
			map.put("Body", "住院费");
		} else if (intent.getStringExtra("class").equals("3")) {
			zhuc.setText("支付完成的挂号单不可取消");
			pay_many.setText("预交住院费：");
			status = "支付成功";
			titl_text.setText("预交款支付");
			affirm_ed.setText("支付成功");
			Autil.orderKind = 10;
			map.put("Subject", "住院预交款");
			map.put("Body", "住院预交款");
		} else {
			zhuc.setText("支付完成的检查单不可取消");
			pay_many.setText("检查费用：");
			status = "检查单支付成功";
			titl_text.setText("检查单支付");
			affirm_ed.setText("支付成功");
			Autil.orderKind = 3;
			map.put("Subject", "检查单费用");
			map.put("Body", "检查单费用");
		}
		money_s.setText(intent.getStringExtra("wokao"));
		map.put("session", mCreatedCount);
		map.put("User_ID", muest);
		// The default Total_Fee is the amount in yuan with the unit character stripped: "12.50元"
		// becomes "12.50". The "wokao" extra must therefore be non-null.
		map.put("Total_Fee", intent.getStringExtra("wokao").replace("元", ""));
		map.put("ClientType", "Android");
		map.put("OrderCode", intent.getStringExtra("wokao2"));
		intent.getStringExtra("wokao");
		string_code = intent.getStringExtra("wokao2");

	}

	private ProgressDialog_util progr;
	/**
	 * Payment channel: 0 means none chosen yet, 1 means WeChat and 2 means Alipay.
	 */
	private int asss = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		case R.id.yes_pay:
			if (asss == 1) {
				// A previous click may have stored the fee in the other channel's unit, so each
				// click rebuilds Total_Fee for the current channel before the JSON is made.
				map.remove("Total_Fee");
				// 微信支付金额以分为单位
				float wokao=Float.valueOf(intent.getStringExtra("wokao").replace("元", ""))*100;
				// Rounding absorbs float error. For example, "0.29元" gives 0.29f*100 = 28.999998,
				// which rounds to 29 fen rather than truncating to 28. A non-numeric amount makes
				// Float.valueOf throw.
				int ase=Math.round(wokao);
				map.put("Total_Fee", ase+"");
				json_pay = new JSONObject(map);

				getmap();
			} else if(asss == 2){
				map.remove("Total_Fee");
				map.put("Total_Fee",
						intent.getStringExtra("wokao").replace("元", ""));
				json_pay = new JSONObject(map);
				
				zhi();
			}else{
				Toast.makeText(this, "请选择支付方式", 1000).show();
			}
			break;
		case R.id.pay_bao:
			asss = 2;
			pay_icon.setBackgroundResource(R.drawable.queren2);
			pay_icon2.setBackgroundResource(R.drawable.queren1);
			break;
		case R.id.pay_wei:
			asss = 1;
			pay_icon.setBackgroundResource(R.drawable.queren1);
			pay_icon2.setBackgroundResource(R.drawable.queren2);
			break;

		default:
			break;
		}

	}

	/**
	 * Asks the server for the payment status of this order code. Status "1" opens Pay_ed with the
	 * current orderKind kept. Any other status sets orderKind to 4 so Pay_ed shows the failure
	 * view. A network error opens no result screen.
	 */
	public void name() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("session", mCreatedCount);
		map.put("PayOrderCode", intent.getStringExtra("wokao2"));
		JSONObject josn = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.ReturnReslut, josn,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());

						try {
							if (response.getString("status").equals("1")) {
								as_strig = 1;
								Intent intent = new Intent(Pay_success.this,
										Pay_ed.class);
								intent.putExtra("wokao", "1");
								startActivity(intent);
							} else {
								Intent intent = new Intent(Pay_success.this,
										Pay_ed.class);
								Autil.orderKind=4;
								startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		Request_into.into(this).add(jsonObjectRequest);
	}

	/**
	 * Once another screen fully covers this one, the activity is finished, so back navigation
	 * never returns to an already-used payment form.
	 */
	@Override
	protected void onStop() {
		finish();
		super.onStop();
	}

	/**
	 * Converts the server's signed prepay response into a WeChat PayReq and passes it to the SDK
	 * registered in onCreate. The package value is fixed to "Sign=WXPay", and the timestamp, nonce
	 * and sign come from the server unchanged. Errors are only toasted.
	 */
	public void getmap() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.GetWxPaySign, json_pay,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						PayReq pay = new PayReq();
						Log.e("wokao", response.toString());
						
						wxdata = new WXdata();
						try {
							pay.appId = response.getString("appid");
							pay.partnerId = response.getString("mch_id");
							pay.prepayId = response.getString("prepay_id");
							pay.nonceStr = response.getString("nonce_str");
							pay.sign = response.getString("sign");
							pay.packageValue = "Sign=WXPay";
							pay.timeStamp = response.getString("timeStamp");
							pay.extData = "app data";
							Log.e("wokao", response.getString("appid"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						api.sendReq(pay);
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(Pay_success.this, error.toString(), 1000).show();
					}
				});
		Request_into.into(this).add(jsonObjectRequest);
	}

	/**
	 * Fetches the Alipay order string. The progress dialog shown first is dismissed in both the
	 * success and error listeners. Status "604" stops with a toast and no payment. Otherwise the
	 * "mysign" value is kept in the field wokao for the worker thread.
	 */
	public void zhi() {
		progr.show_myDialog();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Http_util.GetAliPaySign, json_pay,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						progr.show_dismiss();
						String resp = null;
						try {
							resp = response.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Log.e("wokao", response.toString());
						if ("604".equals(resp)) {
							Toast.makeText(Pay_success.this, "检验检查单已取消", 1000)
									.show();

						} else {
							try {
								wokao = response.getString("mysign");
								progr.show_dismiss();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// 支付宝支付需在子线程中调用
							Runnable payRunnable = new Runnable() {

								@Override
								public void run() {
									PayTask alipay = new PayTask(
											Pay_success.this);
									alipay.pay(wokao);
									// Runs on the worker thread after PayTask.pay returns, so the
									// server status check happens only once the Alipay flow has
									// ended.
									name();
								}
							};
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progr.show_dismiss();
						Toast.makeText(Pay_success.this, error.toString(), 1000).show();
					}
				});
		Request_into.into(this).add(jsonObjectRequest);
	}

}
