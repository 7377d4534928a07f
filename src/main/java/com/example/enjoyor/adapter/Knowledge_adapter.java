/*
 * Shows each string of the list as one text row. getItem returns that string and getItemId its
 * position, so a click listener can read the tapped name directly.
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
 * One name per row, for the body-area list of Knowledge_data and the disease list of Jibig_data.
 */
public class Knowledge_adapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public Knowledge_adapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// For example, row 2 gives list.get(2).
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new knowledge_item view is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.knowledge_item, null);
		TextView knowledge_text = (TextView) view.findViewById(R.id.knowledge_text);
		knowledge_text.setText(list.get(position));
		return view;
	}

}
