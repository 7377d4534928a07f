/*
 * Lists the eight days after today and opens Data_time for the tapped day, passing its weekday
 * name and the department id this screen received. time_shijian fills the parallel month and day
 * lists before onCreate binds them to the list, and the tapped row's MM-dd string is left in the
 * static month_day.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.example.enjoyor.adapter.Time_adapter;
import com.example.enjoyor.data.Time_data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Time_selesttion extends Activity implements OnItemClickListener, OnClickListener {
	private ListView list_time;
	private List<String> month;
	private List<String> day;
	private List<Time_data> list;
	private Time_data time_data;
	private Calendar c;
	private View view;
	public static String month_day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.time_selestion);
		view = findViewById(R.id.back_view);
		month = new ArrayList<String>();
		day = new ArrayList<String>();
		list = new ArrayList<Time_data>();
		list_time = (ListView) findViewById(R.id.list_time);
		view.setOnClickListener(this);
		try {
			time_shijian();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		list_time.setAdapter(new Time_adapter(this, month, day));
		list_time.setOnItemClickListener(this);
	}

	public void name() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes both lists because time_shijian adds one entry to each per day; the
		// weekday goes out as "time", while the MM-dd string is only written to month_day before
		// the next screen starts.
		Intent intent = new Intent(this, Data_time.class);
		intent.putExtra("time", day.get(position));
		intent.putExtra("deptid", getIntent().getStringExtra("deptid"));
		month_day = month.get(position);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_view:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Unlike Time_selestion this does not finish on stop, so the screen stays in the back stack
	 * and going back from Data_time returns here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	public void time_shijian() throws ParseException {
		long start_time = System.currentTimeMillis();
		// 当前时间
		for (int i = 0; i < 8; i++) {
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");// 月日
			// 1000 * 60 * 60 * 24 is 86,400,000 ms, one day; i + 1 runs from 1 to 8, so the list
			// starts tomorrow and never includes today.
			Long l = new Long(start_time + 1000 * 60 * 60 * 24 * (i + 1));
			String data = formatter.format(l);
			Date data2 = new Date(l);
			String data3 = data2.getDay() + "";// 周时间
			Log.e("wokao", data3);
			month.add(data);
			// getDay gives 0 (Sunday) to 6 (Saturday); every value has a branch, so each day gets
			// exactly one name.
			if(data3.equals("1")){
				day.add("星期一");
			}else if(data3.equals("2")){
				day.add("星期二");
			}else if(data3.equals("3")){
				day.add("星期三");
			}else if(data3.equals("4")){
				day.add("星期四");
			}else if(data3.equals("5")){
				day.add("星期五");
			}else if(data3.equals("6")){
				day.add("星期六");
			}else if(data3.equals("0")){
				day.add("星期日");
			}
		}
	}
}
