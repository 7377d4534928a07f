/*
 * Fills the nested drug list inside each Shuang_adapter row from a list of Yao_ping. An item with
 * a null Drname shows its Zimo, hides the xiangqian image and is disabled. Every other item shows
 * its Drname. isEnabled and getView use the same null test, so the rows the list refuses to click
 * are exactly the rows drawn this way.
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
import com.example.enjoyor.data.Yao_ping;

import java.util.List;

public class Yaoping_adapter extends BaseAdapter {

	
	private LayoutInflater inflater;
	
	
	private List<Yao_ping> yap_list;

	/**
	 * Shared across calls and overwritten by each getView call.
	 */
	private Mae mae;

	private ImageView xiangqian;

	private Context context;

	
	
	public Yaoping_adapter( List<Yao_ping> yap_list, Context context) {
		this.context=context;
		this.yap_list=yap_list;

	}


	@Override
	public int getCount() {
		return yap_list.size();
	}

	// A header row (null Drname) is disabled, so the list does not click it.
	@Override
	public boolean isEnabled(int position) {
		return yap_list.get(position).getDrname() != null;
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
		// A freshly inflated row has no tag, so a new Mae is created for it.
		if (view.getTag()==null) {
			mae= new Mae();
		}else {
			mae.drug_name=(TextView) view.getTag();
		}
		mae.drug_name=(TextView) view.findViewById(R.id.drug_name);
		if (yap_list.get(position).getDrname()==null) {
			xiangqian=(ImageView) view.findViewById(R.id.xiangqian);
			xiangqian.setVisibility(View.GONE);
			mae.drug_name.setText(yap_list.get(position).getZimo());
			// This disables only the row view itself. The list decides which rows take clicks
			// through isEnabled.
			view.setEnabled(false);
		}else {
			mae.drug_name.setText(yap_list.get(position).getDrname());
		}
		// The row is tagged with its name TextView, not with the Mae holder.
		view.setTag(mae.drug_name);
		return view;
	}
	class Mae{
		private TextView drug_name;
	}
}
