/*
 * Shows each string of the list as the biaoti text of one mine_help_item row. getItem returns null
 * and getItemId returns 0 for every row. A click handler therefore has to use the position to look
 * up the title in its own list.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;

import java.util.List;

/**
 * One question title a row, in the order of the caller's list.
 */
public class Mine_help_adapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public Mine_help_adapter(Context context, List<String> list) {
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
		// Every call inflates a fresh row.
		View view = LayoutInflater.from(context).inflate(R.layout.mine_help_item, null);
		TextView biaoti = (TextView) view.findViewById(R.id.biaoti);
		biaoti.setText(list.get(position));
		return view;
	}

}
