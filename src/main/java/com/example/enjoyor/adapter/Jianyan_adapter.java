/*
 * Lists lab results from Jianyan_data, inflating a new jianyan_item row for each position. Each
 * row shows the item name, the getCkqj and getJg values, and an arrow icon chosen by the getZdbz
 * flag. The view fields are reassigned for each row built.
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
import com.example.enjoyor.data.Jianyan_data;

import java.util.List;

public class Jianyan_adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<Jianyan_data> list;
	private ImageView sign_icon;
	private TextView item_name;
	private TextView  normal_num;
	private TextView check;
	public Jianyan_adapter(Context context,List<Jianyan_data> list){
		this.context=context;
		this.list=list;
	}
	

	@Override
	public int getCount() {
		return list.size();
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
		View view = LayoutInflater.from(context).inflate(R.layout.jianyan_item, null);
		sign_icon = (ImageView) view.findViewById(R.id.sign_icon);
		item_name = (TextView) view.findViewById(R.id.item_name);
		normal_num = (TextView)view.findViewById(R.id.check);
		check = (TextView)view.findViewById(R.id.normal_num);
	
		
		// Each value is converted with toString, so a null one throws NullPointerException.
		item_name.setText(list.get(position).getXmmc().toString());
		normal_num.setText(list.get(position).getCkqj().toString());

		check.setText(list.get(position).getJg().toString());
		// Flag "H" sets the xiangshang drawable and "L" sets xiangxia. An empty flag or any other
		// value leaves the layout's default background, and a null flag throws at the first
		// equals.
		if(list.get(position).getZdbz().equals("H")){
			sign_icon.setBackgroundResource(R.drawable.xiangshang);
		}else if(list.get(position).getZdbz().equals("L")){
			sign_icon.setBackgroundResource(R.drawable.xiangxia);
		}else if(list.get(position).getZdbz().equals("")){
			
		}
		return view;
	}
}
