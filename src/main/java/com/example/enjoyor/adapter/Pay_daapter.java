/*
 * Lists the items of an order, one pay_item row each, showing the item name and the unit price
 * with 元 appended. getItem returns null and getItemId returns 0, so any click handling relies on
 * the position.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.pay_data;

import java.util.List;

/**
 * One item of a clinic order a row: its name and its unit price.
 */
public class Pay_daapter extends BaseAdapter {
	private Context context;
	private List<pay_data> list;

	public Pay_daapter(Context context, List<pay_data> list) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.pay_item, null);
		TextView xm_name = (TextView) view.findViewById(R.id.xm_name);
		TextView money_pay = (TextView) view.findViewById(R.id.money_pay);
		xm_name.setText(list.get(position).getItemName());
		// The price is concatenated as returned: a unit price of 12.5 shows as "12.5元". No
		// rounding or quantity is applied.
		money_pay.setText(list.get(position).getUnitPrice() + "元");
		return view;
	}

}
