/*
 * Lists Zy_bill_data entries in bill_item rows. Each row shows the entry's InDate in fee_name_bill
 * and its GhFee in fee_num_bill.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Zy_bill_data;

import java.util.List;

public class Zy_bill_adapter extends BaseAdapter{

	private List<Zy_bill_data> list_bill;
	
	
	private Context context;
	
	public Zy_bill_adapter ( Context context, List<Zy_bill_data> list_bill ) {
		this.context = context;
		this.list_bill = list_bill;
	}

	@Override
	public int getCount() {
		// One row for each bill entry. An empty list shows no rows.
		return list_bill.size();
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
		// A new row is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.bill_item, null);
		TextView fee_name_bill = (TextView) view.findViewById(R.id.fee_name_bill);
		TextView fee_num_bill = (TextView) view.findViewById(R.id.fee_num_bill);
		// The InDate value is shown in the view whose id is fee_name_bill.
		fee_name_bill.setText(list_bill.get(position).getInDate());
		fee_num_bill.setText(list_bill.get(position).getGhFee());
		return view;
	}

}
