/*
 * Lists the strings in the static Activty_symptom_list.keyListstr, one item_department row each.
 * The row whose position equals Activty_symptom_list.SYMOTOU gets a white background and a hidden
 * divider. Both the count and the text are read from that shared static state on each call.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.Activty_symptom_list;
import com.example.enjoyor.R;

public class Symptom_adapter extends BaseAdapter {
	Context context;
	
	public Symptom_adapter(Context context){
		this.context=context;
	}
	@Override
	public int getCount() {
		// Reads the static list directly, so changes to it show up once the list is redrawn.
		return Activty_symptom_list.keyListstr.size();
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
		View view=LayoutInflater.from(context).inflate(R.layout.item_department, null);
		TextView textview_tv=(TextView) view.findViewById(R.id.tv);
		View view_lien=view.findViewById(R.id.view_lien);
		textview_tv.setText(Activty_symptom_list.keyListstr.get(position));
		// For example, if SYMOTOU is 2, the third row is white and has no divider. The other rows
		// keep the layout's look because each row is newly inflated.
		if (position==Activty_symptom_list.SYMOTOU) {
			view.setBackgroundColor(view.getResources().getColor(R.color.hl_color_white));
			view_lien.setVisibility(View.GONE);
		}
		return view;
	}

}
