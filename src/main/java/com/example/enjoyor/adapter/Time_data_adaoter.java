package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.Doctor_details;
import com.example.enjoyor.R;

import java.util.List;

/**
 * One row per slot of the chosen half day in Doctor_details: the registration number and its
 * start time, regno.get(i) and startime.get(i) describing the same slot. The row at
 * Doctor_details.biaozhi (the tapped one, 200 when none) is drawn as selected.
 */
public class Time_data_adaoter extends BaseAdapter {
	private Context context;
	private List<String> regno;
	private List<String> startime;

	public Time_data_adaoter(Context context, List<String> regno, List<String> startime) {
		this.context = context;
		this.regno = regno;
		this.startime = startime;
	}

	@Override
	public int getCount() {
		return startime.size();
	}

	@Override
	public Object getItem(int position) {
		return startime.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.time_item_data, null);
		TextView item_mun = (TextView) view.findViewById(R.id.item_mun);
		TextView item_time = (TextView) view.findViewById(R.id.item_time);
		item_mun.setText(regno.get(position) + "号");
		item_time.setText(startime.get(position));
		if (position == Doctor_details.biaozhi) {
			view.setBackgroundColor(0xFF0087BF);
			item_mun.setTextColor(0xFFFFFFFF);
			item_time.setTextColor(0xFFFFFFFF);
		}
		return view;
	}

}
