/*
 * Fills one mine_new_item row per New_data entry with its notification type and creation time,
 * exactly as the object returns them and with no formatting. getItem returns null and getItemId
 * returns 0, so callers work from the position and their own list.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.New_data;

import java.util.List;

/**
 * One message a row: its type and when it was created.
 */
public class Mine_new_adapter extends BaseAdapter {
	private Context context;
	private List<New_data> list;

	public Mine_new_adapter(Context context, List<New_data> list) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.mine_new_item, null);
		TextView status_text = (TextView) view.findViewById(R.id.status_text);
		TextView time_new = (TextView) view.findViewById(R.id.time_new);
		// Position maps straight to list index, so the on-screen order is the list's order.
		status_text.setText(list.get(position).getNotificationType());
		time_new.setText(list.get(position).getCreateTime());
		return view;
	}

}
