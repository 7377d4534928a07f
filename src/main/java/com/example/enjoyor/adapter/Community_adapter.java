/*
 * Lists doctor names, one row per string. The row whose position equals the static
 * Community_register.chosen gets the queren2 drawable and every other row gets queren1. chosen is
 * read on each getView, so the list has to be redrawn after chosen changes to move the tick.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.enjoyor.Community_register;
import com.example.enjoyor.R;

import java.util.List;

/**
 * One doctor name a row. The row at Community_register.chosen gets the chosen tick.
 */
public class Community_adapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public Community_adapter(Context context, List<String> list) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.shequ_item, null);
		TextView yishen = (TextView) view.findViewById(R.id.yishen);
		ImageView queren_icon = (ImageView) view.findViewById(R.id.queren_icon);
		yishen.setText(list.get(position));
		// When chosen is outside 0..count-1, every row shows queren1.
		if (position == Community_register.chosen) {
			queren_icon.setBackgroundResource(R.drawable.queren2);
		} else {
			queren_icon.setBackgroundResource(R.drawable.queren1);
		}
		return view;
	}

}
