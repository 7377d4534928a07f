/*
 * Shows appointment records, with the static Autil.orderKind switching every row and click between
 * two modes. In mode 1, a click reads the session and user id from the "session" preferences and
 * asks for confirmation in dialog. getamao then posts the cancellation with Volley. In any other
 * mode, a click opens Pay_success with the fee and the pay order code. The button's string tag
 * carries the row position from getView to onClick.
 */
package com.example.enjoyor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.Appointment_data_activty;
import com.example.enjoyor.Pay_success;
import com.example.enjoyor.R;
import com.example.enjoyor.data.Appointment_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Autil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 预约详情适配器
 */

public class Notvsit extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private Context context;
	private List<Appointment_data> data_list;
	private TextView keshi_text; // 科室名
	private TextView year_; // 预约日期
	private TextView renming; // 挂号费用
	private TextView half_day; // 上午 下午
	private TextView guanhao; // 号别
	private TextView yisheng_name; // 医生名
	private TextView no_num; // 挂号 号码
	private TextView dengji; // 挂号等级

	public Notvsit(Context context, List<Appointment_data> data_list) {
		this.context = context;
		this.data_list = data_list;

	}

	public int getCount() {
		return data_list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and the TextView fields are reassigned to this row's
		// views.
		View creater = LayoutInflater.from(context).inflate(R.layout.appointment_item, null);
		Button go_pay = (Button) creater.findViewById(R.id.go_pay); // 立即缴费按钮
		go_pay.setOnClickListener(this);
		half_day = (TextView) creater.findViewById(R.id.half_day);
		year_ = (TextView) creater.findViewById(R.id.year_); // 日期
		guanhao = (TextView) creater.findViewById(R.id.guanhao);
		yisheng_name = (TextView) creater.findViewById(R.id.yisheng_name1); // 医生名
		keshi_text = (TextView) creater.findViewById(R.id.keshi_text); // 科室
		renming = (TextView) creater.findViewById(R.id.renming);
		no_num = (TextView) creater.findViewById(R.id.no_num); // 号码
		no_num.setText(data_list.get(position).getRegno() + "号");
		// When Autil.orderKind is 1 the button cancels the appointment and the registration date is shown.
		// Otherwise it pays, showing InDate and AM/PM.
		if (Autil.orderKind == 1) {
			// In cancel mode the number type and fee views are hidden, and the button's text,
			// background and text colour switch to the cancel style.
			guanhao.setVisibility(View.GONE);
			renming.setVisibility(View.GONE);
			go_pay.setText("取消预约");
			go_pay.setBackgroundResource(R.drawable.botton4);
			go_pay.setTextColor(go_pay.getResources().getColor(R.color.ren));
			year_.setText(data_list.get(position).getRegisterDate().toString()); // 预约日期
		} else {
			year_.setText(data_list.get(position).getInDate().toString()); // 预约日期
			half_day.setText(data_list.get(position).getAMPM().toString());
		}
		yisheng_name.setText(data_list.get(position).getDName().toString());
		keshi_text.setText(data_list.get(position).getDeptName().toString());
		// This fee text is replaced below in both isPay branches by the same fee with "元"
		// appended.
		renming.setText(data_list.get(position).getGhFee().toString());
		dengji = (TextView) creater.findViewById(R.id.dengji);
		dengji.setText(data_list.get(position).getLevels());

		// IsPay "0" keeps the button visible and any other value hides it. Both branches tag the
		// button with its position as a string, for example "2" for the third row. A null isPay
		// throws NullPointerException.
		if (data_list.get(position).getIsPay().equals("0")) {
			yisheng_name.setText(data_list.get(position).getDName().toString());
			keshi_text.setText(data_list.get(position).getDeptName().toString());
			renming.setText(data_list.get(position).getGhFee().toString() + "元");
			go_pay.setTag(position + "");
		} else {
			yisheng_name.setText(data_list.get(position).getDName().toString());
			keshi_text.setText(data_list.get(position).getDeptName().toString());
			renming.setText(data_list.get(position).getGhFee().toString() + "元");
			go_pay.setVisibility(View.GONE);
			go_pay.setTag(position + "");
		}

		return creater;
	}

	@Override
	public void onClick(View v) {

		// The tag text is parsed back into the list index that getView stored.
		int index = Integer.parseInt(v.getTag().toString());
		if (Autil.orderKind == 1) {
			SharedPreferences settings = context.getSharedPreferences(
					"session", Context.MODE_PRIVATE);
			// Missing keys fall back to empty strings, which are sent unchanged.
			String session = settings.getString("session", "");
			String ures_id = settings.getString("ures_id", "");
			Map<String, String> mp = new HashMap<String, String>();
			mp.put("session", session);
			mp.put("User_ID", ures_id);

			// The map becomes the JSON body of the cancel request, with the keys session, User_ID
			// and HisOrderNo.
			mp.put("HisOrderNo", data_list.get(index).getHisOrderNo().toString());
			dialog(mp, index);
		} else {
			// Pay_success receives class "1", the fee under "wokao" and the pay order code under
			// "wokao2".
			Intent intent = new Intent(context, Pay_success.class);
			intent.putExtra("wokao", data_list.get(index).getGhFee().toString());
			intent.putExtra("wokao2", data_list.get(index).getPayOrderCode().toString());
			intent.putExtra("class", "1");
			context.startActivity(intent);

		}

	}

	/**
	 * Posts the cancel request built from mp to GetYYDelete. The row leaves the list when a response
	 * arrives.
	 */
	public void getamao(Map<String, String> mp, final int index) {
		// JSONObject(Map) copies the map entries into the request body.
		final JSONObject jsonobject = new JSONObject(mp);
		// 取消预约
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.GetYYDelete, jsonobject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// index is the position captured when the button was clicked. The response
						// body is only logged, and its content does not affect the removal.
						data_list.remove(index);
						notifyDataSetChanged();
						Log.e("wi", response.toString());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the list is left unchanged and the Volley error text is shown
						// in a toast.
						Toast.makeText(context, error.toString(), 1000).show();
					}
				});
		// The request is queued on the Volley queue from Request_into, so the listeners run later
		// on the main thread.
		Request_into.into(context).add(jsonObjectRequest);

	}

	/**
	 * Confirming sends the cancel request. Declining only closes the dialog.
	 */
	protected void dialog(final Map<String, String> mp, final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您确定要取消预约!");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The final parameters capture the map and index, so the listener acts on the row
				// that was clicked.
				getamao(mp, index);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}
}
