/*
 * Shows each string as one popu_item row. getItem returns the string at that position and
 * getItemId the position itself, so a tapped row maps back to the same index in the caller's data.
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
 * The rows of Mycost_fy's filter popup: one group key per row, row i naming group i.
 */
public class Popu_adapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public Popu_adapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call.
		View view = LayoutInflater.from(context).inflate(R.layout.popu_item, null);
		TextView popuwin = (TextView) view.findViewById(R.id.popuwin);
		popuwin.setText(list.get(position));
		return view;
	}

}
