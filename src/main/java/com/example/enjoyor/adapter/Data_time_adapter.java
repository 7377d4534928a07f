/*
 * Shows one time slot per row: the start time, and the registration number followed by 号. The row
 * count comes from start alone, so regno must have at least as many entries as start.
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
 * One bookable slot a row: its start time and its regno. start.get(i) and regno.get(i) belong
 * to the same slot.
 */
public class Data_time_adapter extends BaseAdapter {
	private Context context;
	private List<String> start;
	private List<String> regno;

	public Data_time_adapter(Context context, List<String> start, List<String> regno) {
		this.context = context;
		this.start = start;
		this.regno = regno;
	}

	@Override
	public int getCount() {
		// Only start is counted; if regno is shorter, getView throws IndexOutOfBoundsException for
		// the rows past its end.
		return start.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.time_item_data, null);
		TextView item_time = (TextView) view.findViewById(R.id.item_time);
		TextView item_mun = (TextView) view.findViewById(R.id.item_mun);
		item_time.setText(start.get(position));
		// For example, a regno entry "12" is shown as "12号".
		item_mun.setText(regno.get(position) + "号");
		return view;
	}

}
