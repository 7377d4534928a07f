/*
 * Lets the user choose a morning or afternoon slot for today. If the hour is still open, it starts
 * Selestion_department with "keshi_" 101, and if not, it shows a toast. The chosen slot is kept in
 * two static strings, half_day ("AM"/"PM") and aoto ("10"/"01"), which outlive this activity and
 * hold the last choice made.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

//挂号
public class Half_day extends Activity implements OnClickListener {
	private View back_view;
	private Calendar c;//时间
	private View gua_common_view1;//上午
	private View gua_expert1_view_view2;//下午
	private View que_ren;
	private ImageView shangwu_da;//上午打勾
	private ImageView xiawu_da;//下午打勾
	private TextView back_subscribe1;//确认并且下一步
	public static String half_day;//AM PM
	public static String aoto;//时间
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.half_day_day);
		gua_common_view1=findViewById(R.id.gua_common_view1);
		back_view=findViewById(R.id.back_view);
		// The Calendar is captured once here and never refreshed, so both hour checks use the time
		// the screen opened, not the time of the tap.
		c=Calendar.getInstance();
		gua_expert1_view_view2=findViewById(R.id.gua_expert1_view_view2);
		shangwu_da=(ImageView)findViewById(R.id.shangwu_da);
		xiawu_da=(ImageView)findViewById(R.id.xiawu_da);
		gua_common_view1.setOnClickListener(this);
		gua_expert1_view_view2.setOnClickListener(this);
		back_view.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.back_view:
			finish();
			break;
		case R.id.gua_common_view1://上午
			// HOUR_OF_DAY is 0–23; before 12 the morning is allowed, so 11:59 passes and 12:00
			// shows the toast.
			if(c.get(Calendar.HOUR_OF_DAY)<12){
			Intent intent= new Intent(this,Selestion_department.class);
			intent.putExtra("keshi_", 101);
			startActivity(intent);
			// These are set right after startActivity. The next activity's onCreate runs later on
			// the main thread, so it already sees the new values.
			half_day="AM";
			aoto="10";
			}else{
				Toast.makeText(this, "请选择下午时段", 1000).show();
			}
			break;
		case R.id.gua_expert1_view_view2://下午
			// Before 17:00 the afternoon is allowed; at 17:00 or later registration for the day is
			// refused.
			if(c.get(Calendar.HOUR_OF_DAY)<17){
			Intent intent= new Intent(this,Selestion_department.class);
			intent.putExtra("keshi_", 101);
			startActivity(intent);
			half_day="PM";
			aoto="01";
			}else{
				Toast.makeText(this, "今天挂号结束，请明天尽早挂号", 1000).show();
			}
			break;
		default:
			break;
		}
		
	}
	
}
