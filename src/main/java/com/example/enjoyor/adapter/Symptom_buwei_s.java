package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.util.SymptomCodeName;

import java.util.List;

/**
 * The right list of Activty_symptom_list: the symptoms of the selected body part, one CodeName
 * per row. Row i is list.get(i), whose CodeId the screen's click handler sends on.
 */
public class Symptom_buwei_s extends BaseAdapter {
	private Context context;
	private List<SymptomCodeName> list;

	public Symptom_buwei_s(Context context, List<SymptomCodeName> list) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.mytextview, null);
		TextView textview = (TextView) view.findViewById(R.id.textview);
		textview.setText(list.get(position).getCodeName());
		return view;
	}

}
