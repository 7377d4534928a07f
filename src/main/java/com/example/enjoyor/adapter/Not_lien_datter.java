package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Not_lien_data;

import java.util.List;

/**
 * Unpaid prescription lines, shown like the fee lines of Mycost_adapter. The last entry is the
 * total, which Not_lien shows on its own, so it gets no row.
 */
public class Not_lien_datter extends BaseAdapter {
	private Context context;
	private List<Not_lien_data> list;

	public Not_lien_datter(Context context, List<Not_lien_data> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size() - 1;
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
		View view = LayoutInflater.from(context).inflate(R.layout.mycost_item, null);
		TextView fee_name = (TextView) view.findViewById(R.id.fee_name);
		TextView fee_num = (TextView) view.findViewById(R.id.fee_num);
		fee_name.setText(list.get(position).getRemark());
		fee_num.setText(list.get(position).getFee());
		return view;
	}

}
