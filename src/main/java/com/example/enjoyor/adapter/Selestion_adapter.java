/*
 * Shows the department name of each Selestion_department_utli as one selection_item row. getItem
 * returns the whole object at that position, not just its name.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.util.Selestion_department_utli;

import java.util.List;

/**
 * One department name per row of Selestion_department; row i is list.get(i), which the screen's
 * click handler reads.
 */
public class Selestion_adapter extends BaseAdapter {
	private Context context;
	private List<Selestion_department_utli> list;

	public Selestion_adapter(Context context, List<Selestion_department_utli> list) {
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
		// The row id is the position, so it matches the list index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.selection_item, null);
		TextView selection_text = (TextView) view.findViewById(R.id.selection_text);
		// Only getDeptname is displayed; the object's other fields stay off screen but remain
		// reachable through getItem.
		selection_text.setText(list.get(position).getDeptname());
		return view;
	}

}
