/*
 * Shows a list of subject name strings and recycles rows through a ViewHoldr kept as the row
 * view's tag. The public select field marks one position to draw on a white background, while
 * every other row gets grey. A new select value only shows once the list redraws its rows, for
 * example after notifyDataSetChanged. onClick restyles the views of the viewholdr field, which
 * getView overwrites on each call.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.enjoyor.R;
import com.example.enjoyor.util.Bitsunbscribe;

import java.util.List;

public class Big_subjectAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<String> items;
	private ViewHoldr viewholdr;
	private Bitsunbscribe bitsunbscribe;
	/**
	 * The alpha byte ff makes the highlight text colour fully opaque.
	 */
	private int color = 0xff26aceb; // 点击字体颜色
	public int select = 0;

	public class ViewHoldr {
		private TextView subject_name;
		private View right;
		private View bottom;

	}

	public Big_subjectAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated and its holder built only when no recycled view is passed in;
		// otherwise the holder is read back from the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hospital_deteils_itme, null);
			viewholdr = new ViewHoldr();
			viewholdr.bottom = convertView.findViewById(R.id.bottom_lien);
			viewholdr.right = convertView.findViewById(R.id.right_lien);
			viewholdr.subject_name = (TextView) convertView.findViewById(R.id.overall);
			convertView.setTag(viewholdr);
		} else {
			viewholdr = (ViewHoldr) convertView.getTag();
		}

		// Both branches set a colour because a recycled view may still carry the other one.
		if (select == position) {
			Toast.makeText(context, position + "", 1000).show();
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));

		} else {
			convertView.setBackgroundColor(Color.parseColor("#e5e5e5"));
		}
		viewholdr.subject_name.setText(items.get(position));

		return convertView;
	}

	@Override
	public void onClick(View v) {

		
		// This uses the holder from the most recent getView call, not one tied to the clicked view
		// v.
		viewholdr.subject_name.setTextColor(color);
		viewholdr.bottom.setVisibility(View.GONE);
		viewholdr.right.setVisibility(View.GONE);

	}

}
