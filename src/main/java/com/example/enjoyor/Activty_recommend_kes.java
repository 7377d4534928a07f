/*
 * Shows the text passed as the "Remark" extra above a list of department names read from the
 * static Activty_zhenzhaung.registers_list. Tapping a row opens Recommend_list with that
 * department's id and name as extras and stores the name in Selestion_department.se_biaoz.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class Activty_recommend_kes extends Activity {
	TextView recommend_text;
	String recommend_string; 
	ListView keshi_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_kes);
		recommend_text = (TextView) findViewById(R.id.recommend_text);
		keshi_list = (ListView) findViewById(R.id.keshi_list);
		 keshi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            	Intent intent = new Intent(Activty_recommend_kes.this,Recommend_list.class);
	            	// position indexes registers_list directly, matching the adapter, so the list
	            	// must not change between drawing and the tap.
	            	intent.putExtra("deptid", Activty_zhenzhaung.registers_list.get(position).getDeptid());//根据部门id进行
	            	intent.putExtra("keshinam", Activty_zhenzhaung.registers_list.get(position).getDeptname());
	            	Selestion_department.se_biaoz =Activty_zhenzhaung.registers_list.get(position).getDeptname();
	            	startActivity(intent);
	            }
	        });
		 recommend_string =  getIntent().getStringExtra("Remark");
		 // Filling the views is posted through the handler, so it runs on a later pass of the main
		 // looper after onCreate returns; the message code is not checked.
		 handler.sendEmptyMessage(1);
		 

	}
	/**
	 * Created with no looper argument while the activity is constructed, so it is bound to the
	 * main thread's looper.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
				recommend_text.setText(recommend_string);
				keshi_list.setAdapter(new Recommend());
			super.handleMessage(msg);
		}
		
	};

	class Recommend extends BaseAdapter {
		@Override
		public int getCount() {
			// Holds no copy; the row count follows the shared list on each call.
			return Activty_zhenzhaung.registers_list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(Activty_recommend_kes.this).inflate(R.layout.recommend_item, null);
			TextView recommend_text = (TextView) view.findViewById(R.id.recommend_text);
			recommend_text.setText(Activty_zhenzhaung.registers_list.get(position).getDeptname());
			return view;
		}

	}

}
