/*
 * Shows date rows built from two parallel string lists. The text from month goes into
 * gregorian_calendar and the text from day goes into day_weed, in one time_item row per position.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.R;

import java.util.List;

public class Time_adapter extends BaseAdapter{
	LayoutInflater inflater;
	TextView gregorian_calendar;
	TextView day_weed;
	Context context;
	List<String> month;
	List<String> day;
	public Time_adapter(Context context, List<String> month, List<String> day) {
		this.context = context;
		this.month = month;
		this.day = day;

	}

	@Override
	public int getCount() {
		// The last entry of month is never shown. For example, 8 entries give 7 rows, and day
		// needs at least that many entries. An empty month list gives a count of -1.
		return month.size()-1;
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
		View view = LayoutInflater.from(context).inflate(R.layout.time_item, null);
		gregorian_calendar = (TextView) view.findViewById(R.id.gregorian_calendar);
		day_weed = (TextView) view.findViewById(R.id.day_weed);
		gregorian_calendar.setText(month.get(position));
		day_weed.setText(day.get(position));
		return view;
	}

}
