/*
 * Lists image reports, filling each newly inflated image_fruit_item row with the report's
 * registration time and the item name from getXmmc. The two TextView fields are reassigned for
 * every row, so after a call they point only at the latest row.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Image_report;

import java.util.List;

public class Image_adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<Image_report> list_img;
	private TextView img_time;
	private TextView item_name_img;
	
	
	public Image_adapter(Context context, List<Image_report> list_img) {

		this.list_img = list_img;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list_img.size();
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
		View guanJ = LayoutInflater.from(context).inflate(R.layout.image_fruit_item,
				null);
		img_time= (TextView) guanJ.findViewById(R.id.img_time);
		item_name_img = (TextView) guanJ.findViewById(R.id.item_name_img);
	
		// Both values go through toString, so a null time or name throws NullPointerException.
		img_time.setText(list_img.get(position).getRegtime().toString());
		item_name_img.setText(list_img.get(position).getXmmc().toString());
		return guanJ;

	}

}
