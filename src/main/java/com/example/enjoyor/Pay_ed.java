/*
 * Shows the result screen after a payment attempt. Its texts, button visibility and icon are
 * chosen only from the shared static Autil.orderKind, which the payment screen sets before opening
 * it. Its buttons then open the appointment list, the main screen or the help screen, or close it,
 * depending on that same value.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.enjoyor.util.Autil;

/**
 * Reads no intent extras, so whatever orderKind holds when onCreate runs decides the whole layout.
 */
public class Pay_ed extends Activity implements OnClickListener{

	TextView pay_string;
	View view;
	TextView help_me;
	TextView affirm_ed;
	TextView wuwei;
	Button appointment_ta;
	Button back_home;
	ImageView success_icon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_ed);
		view=findViewById(R.id.common_back);
		pay_string=(TextView) findViewById(R.id.pay_string);
		help_me=(TextView) findViewById(R.id.help_me);
		affirm_ed=(TextView) findViewById(R.id.affirm_ed);
		wuwei=(TextView) findViewById(R.id.wuwei);
		
		appointment_ta=(Button) findViewById(R.id.appointment_ta);
		back_home=(Button) findViewById(R.id.back_home);
		success_icon=(ImageView) findViewById(R.id.success_icon);
		appointment_ta.setOnClickListener(this);
		back_home.setOnClickListener(this);
		view.setOnClickListener(this);
		help_me.setOnClickListener(this);
		
		
		// Any value other than 2, 3, 12 or 4, such as 10 set for a prepaid hospital fee, keeps the
		// layout's default texts. For kinds 2 and 12, pay_string is set twice, and the second text
		// is the one shown.
		if (Autil.orderKind==2) {
			pay_string.setText("挂号支付");
			appointment_ta.setText("我的挂号");
			pay_string.setText("挂号成功");
			wuwei.setText("您已付费成功请尽快到我院就诊");
			affirm_ed.setText("支付成功");
			
		}else if (Autil.orderKind==3) {
			pay_string.setText("检查单支付");
			appointment_ta.setText("检查单支付");
			affirm_ed.setText("支付成功");
		}else if(Autil.orderKind==12){
			pay_string.setText("住院预交款");
			appointment_ta.setVisibility(View.GONE);
			back_home.setVisibility(View.GONE);
			pay_string.setText("支付成功");
			affirm_ed.setText("支付成功");
			wuwei.setText("您已缴费成功请尽快办理入院手续");
		}else if(Autil.orderKind==4){
			appointment_ta.setVisibility(View.GONE);
			back_home.setVisibility(View.GONE);
			pay_string.setText("支付失败");
			affirm_ed.setText("支付失败");
			wuwei.setText("请尽快付款切勿延误病情");
			// Kind 4 is set by Pay_success when the payment result query does not return status
			// "1", so this branch is the failure view.
			success_icon.setBackgroundResource(R.drawable.shibai);
		}
	}
	
	@Override
	public void onClick(View v) {
		// For kinds 12 and 4, appointment_ta is hidden, so its else branch runs only for other
		// kinds, such as 10. That branch also sets orderKind to 1 before opening the appointment
		// list.
		switch (v.getId()) {
		case R.id.appointment_ta:
			if (Autil.orderKind==2) {
				Autil.orderKind=2;
				Intent intent=new Intent(Pay_ed.this,Mine_Appointment1.class);
				startActivity(intent);
			}else if (Autil.orderKind==3) {
				Intent intent=new Intent(Pay_ed.this,MainActivity.class);
				startActivity(intent);
			}else {
				Autil.orderKind=1;
				Intent intent=new Intent(Pay_ed.this,Mine_Appointment1.class);
				startActivity(intent);
			}
			break;
		case R.id.back_home:
			Intent intent1=new Intent(Pay_ed.this,MainActivity.class);
			startActivity(intent1);
			break;
		case R.id.common_back:
			finish();
			break;
		case R.id.help_me:
			Intent intent2=new Intent(Pay_ed.this,Mine_help.class);
			startActivity(intent2);
			break;

		default:
			break;
		}
		
	}

}
