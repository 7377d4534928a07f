/*
 * Fills one hospital_item row per More_hospital with its name, grade and number, taken straight
 * from the getters. getItem returns the More_hospital object and getItemId the position, so a
 * click can be traced to the hospital at the same index.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.util.More_hospital;

import java.util.List;

/**
 * One hospital per row of Subscribe_Activty: its name, its grade and its number.
 */
public class Subscribe_adapter extends BaseAdapter {
	private Context context;
	private List<More_hospital> list;

	public Subscribe_adapter(Context context, List<More_hospital> list) {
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
		// Each call inflates a new row without reusing convertView, so all three fields are filled
		// every time.
		View view = LayoutInflater.from(context).inflate(R.layout.hospital_item, null);
		TextView yiyuan_name = (TextView) view.findViewById(R.id.yiyuan_name);
		TextView dengji = (TextView) view.findViewById(R.id.dengji);
		TextView hospital_mun = (TextView) view.findViewById(R.id.hospital_mun);
		yiyuan_name.setText(list.get(position).getHospital_name());
		dengji.setText(list.get(position).getGrade());
		hospital_mun.setText(list.get(position).getNum());
		return view;
	}

}
