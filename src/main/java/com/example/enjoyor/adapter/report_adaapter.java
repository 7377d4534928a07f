/*
 * Lists lab reports, one report_item row each, with the test name from getSyxx and the date from
 * getDodate. getItem returns the whole Report_data at that position, so a click handler gets the
 * full report object, not only the two shown fields. getItemId is the position.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Report_data;

import java.util.List;

/**
 * One lab report per row: its test name (syxx) and its date (dodate), the two fields that
 * Report_fruit's search keeps.
 */
public class report_adaapter extends BaseAdapter {
	private Context context;
	private List<Report_data> list;

	public report_adaapter(Context context, List<Report_data> list) {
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
		// Each call inflates a new row and fills both fields.
		View view = LayoutInflater.from(context).inflate(R.layout.report_item, null);
		TextView shiyan_name = (TextView) view.findViewById(R.id.shiyan_name);
		TextView time_name = (TextView) view.findViewById(R.id.time_name);
		shiyan_name.setText(list.get(position).getSyxx());
		time_name.setText(list.get(position).getDodate());
		return view;
	}

}
