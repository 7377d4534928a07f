/*
 * Binds Proiect_data items to yaoping rows. An item with a null Zimo shows its item name and its
 * price followed by 元. Any other item shows only its Zimo text. The xiangqian image is hidden in
 * every row, and the Mae holder is an adapter field that each getView call overwrites.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Proiect_data;

import java.util.List;

public class Proiect_adapter extends BaseAdapter {

	
	private LayoutInflater inflater;
	
	private List<Proiect_data> yap_list;

	/**
	 * Holds the two text views of the row most recently built. It is shared across calls, not kept
	 * per row.
	 */
	private Mae mae;

	private ImageView xiangqian;

	private Context context;

	
	
	public Proiect_adapter( Context context, List<Proiect_data> yap_list) {
		this.context=context;
		this.yap_list=yap_list;

	}


	@Override
	public int getCount() {
		return yap_list.size();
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
		View view=LayoutInflater.from(context).inflate(R.layout.yaoping, null);
		// A row that has just been inflated carries no tag, so this branch creates a fresh Mae.
		if (view.getTag()==null) {
			mae= new Mae();
		}else {
			mae.drug_name=(TextView) view.getTag();
		}
		mae.qian=(TextView) view.findViewById(R.id.qian);
		mae.drug_name=(TextView) view.findViewById(R.id.drug_name);
		xiangqian=(ImageView) view.findViewById(R.id.xiangqian);
		// For example, an item with Item "A" and Fprice 12 shows "A" and "12元".
		if (yap_list.get(position).getZimo()==null) {
			mae.drug_name.setText(yap_list.get(position).getItem());
			mae.qian.setText(yap_list.get(position).getFprice()+"元");
			mae.qian.setVisibility(View.VISIBLE);
		}else {
			mae.drug_name.setText(yap_list.get(position).getZimo());
		}
		xiangqian.setVisibility(View.GONE);
		// The row is tagged with its name TextView, not with the Mae holder.
		view.setTag(mae.drug_name);
		return view;
	}
	/**
	 * A holder for the name and price text views of one row.
	 */
	class Mae{
		private TextView drug_name;
		private TextView qian;
	}
}
