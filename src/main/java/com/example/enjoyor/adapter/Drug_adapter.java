/*
 * Lists drug rows from Yaoping_data, showing name, manufacturer, model and price in a newly
 * inflated drug_item view for each position. The TextView fields hold only the views of the row
 * currently being built and are overwritten on each getView call. getItem gives null and getItemId
 * gives 0 for every position.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Yaoping_data;

import java.util.List;

public class Drug_adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<Yaoping_data> yaoping_datas;
	private TextView drug_name;
	private TextView production;
	private TextView norms;
	private TextView price;
	private TextView dosage;
	
	
	public Drug_adapter(Context context, List<Yaoping_data> yaoping_datas) {
		this.context = context;
		this.yaoping_datas = yaoping_datas;
	}

	@Override
	public int getCount() {
		return yaoping_datas.size();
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
		View guanJ = LayoutInflater.from(context).inflate(R.layout.drug_item,
				null);
		drug_name = (TextView) guanJ.findViewById(R.id.drug_name);
		production = (TextView) guanJ.findViewById(R.id.production);
		norms = (TextView) guanJ.findViewById(R.id.norms);
		price = (TextView) guanJ.findViewById(R.id.price);

	
		// toString is called on each getter's result, so a null name, manufacturer, model or price
		// throws NullPointerException for that row.
		drug_name.setText(yaoping_datas.get(position).getDrname().toString());
		production.setText(yaoping_datas.get(position).getManf().toString());
		norms.setText(yaoping_datas.get(position).getDrmodel().toString());
		price.setText(yaoping_datas.get(position).getNpl().toString());

		return guanJ;

	}

}
