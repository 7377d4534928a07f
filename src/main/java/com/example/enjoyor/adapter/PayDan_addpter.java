/*
 * Lists payment orders. Each row shows the doctor name marked as app-issued or offline, a trimmed
 * order time, the fee in 元, the order name, and either a pay button or a state text. The button
 * state depends on two independent flags: a paid order hides the button and shows getState, and a
 * UseFlay of "0" disables the button as cancelled. A click reads the row index from the button tag
 * and opens Pay_success with the fee and pay order code.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.enjoyor.Pay_success;
import com.example.enjoyor.R;
import com.example.enjoyor.data.Pay_class_list;

import java.util.List;

public class PayDan_addpter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<Pay_class_list> list;
	private TextView yi_name;
	private TextView kaidan_time;
	private TextView zhen_text;
	private TextView money_num;
	private TextView quna;

	public PayDan_addpter(Context context, List<Pay_class_list> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View guanJ = LayoutInflater.from(context).inflate(
				R.layout.pay_dan_item, null);
		yi_name = (TextView) guanJ.findViewById(R.id.yi_name);
		kaidan_time = (TextView) guanJ.findViewById(R.id.kaidan_time);
		quna = (TextView) guanJ.findViewById(R.id.quna);
		money_num = (TextView) guanJ.findViewById(R.id.money_num);
		zhen_text = (TextView) guanJ.findViewById(R.id.zhen_text);
		// OnLine "1" appends "(app开单)"; any other value appends "(线下开单)".
		if (list.get(position).getOnLine().equals("1")) {
			yi_name.setText(list.get(position).getDName() + "(app开单)");
		} else {
			yi_name.setText(list.get(position).getDName() + "(线下开单)");
		}
		// The T separator becomes a space and the first 16 characters are kept, so a value shaped
		// like yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd HH:mm. A string shorter than 16 characters
		// throws StringIndexOutOfBoundsException.
		String aString = list.get(position).getInDate().replace("T", " ");
		kaidan_time.setText(aString.substring(0, 16));
		money_num.setText(list.get(position).getGhFee() + "元");
		zhen_text.setText(list.get(position).getOrderName());
		Button go_pay = (Button) guanJ.findViewById(R.id.go_pay);
		// The tag is the boxed Integer position, which onClick turns back into an int through
		// toString and parseInt.
		go_pay.setTag(position);
		// Any IsPay value other than "0" counts as paid.
		if (!list.get(position).getIsPay().equals("0")) {
			go_pay.setVisibility(View.GONE);
			quna.setVisibility(View.VISIBLE);
			quna.setText(list.get(position).getState());
		}
		// This check runs after the paid case, so an order that is both paid and cancelled still
		// gets the disabled style on its hidden button.
		if (list.get(position).getUseFlay().equals("0")) {
			go_pay.setBackgroundResource(R.drawable.button5);
			go_pay.setText("已取消");
			go_pay.setEnabled(false);
		}
		go_pay.setOnClickListener(this);
		return guanJ;
	}

	@Override
	public void onClick(View v) {
		int index = Integer.parseInt(v.getTag().toString());
		Intent intent = new Intent(context, Pay_success.class);
		// Here the fee extra already carries the "元" suffix, and class is "4".
		intent.putExtra("wokao", list.get(index).getGhFee().toString() + "元");
		intent.putExtra("wokao2", list.get(index).getPayOrderCode().toString());
		intent.putExtra("class", "4");
		Log.e("wokao", money_num.getText().toString());
		context.startActivity(intent);
	}

}
