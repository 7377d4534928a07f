/*
 * Shows one key per row in a zimu_xiao view, row i showing zimu.get(i). getItem returns the key
 * and getItemId the position, so a tap on row i identifies group i.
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
 * The letter index beside a grouped list: row i shows zimu.get(i), the key of group i.
 */
public class Zimu_adapter extends BaseAdapter {
	private Context context;
	private List<String> zimu;

	public Zimu_adapter(Context context, List<String> zimu) {
		this.context = context;
		this.zimu = zimu;
	}

	@Override
	public int getCount() {
		return zimu.size();
	}

	@Override
	public Object getItem(int position) {
		return zimu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call.
		View view = LayoutInflater.from(context).inflate(R.layout.zimu_xiao, null);
		TextView zimu_xiao = (TextView) view.findViewById(R.id.zimu_xiao);
		zimu_xiao.setText(zimu.get(position));
		return view;
	}

}
