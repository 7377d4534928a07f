/*
 * Backs a list with a plain String array: the row count is the array length and row i shows
 * names[i]. getItem returns null and getItemId returns 0 for every row, so a listener must index
 * the array by position.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;

/**
 * One symptom label a row, in the order of the caller's array.
 */
public class Recommend_adapter extends BaseAdapter {
	private Context context;
	private String[] names;

	public Recommend_adapter(Context context, String[] names) {
		this.context = context;
		this.names = names;
	}

	@Override
	public int getCount() {
		// An empty array gives a list with no rows.
		return names.length;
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
		View view = LayoutInflater.from(context).inflate(R.layout.recommend_fragment_item, null);
		TextView symptom = (TextView) view.findViewById(R.id.symptom);
		symptom.setText(names[position]);
		return view;
	}

}
