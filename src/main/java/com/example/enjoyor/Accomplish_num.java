/*
 * Screen with three buttons that each start another activity: back_home opens MainActivity,
 * wodeyue sets the shared Autil.orderKind to 1 and then opens Appointment_data_activty, and myhelp
 * opens Mine_help. The back key also leads to MainActivity instead of closing the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.enjoyor.util.Autil;

public class Accomplish_num extends Activity implements View.OnClickListener{
	private Button back_home,wodeyue;
	private TextView myhelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accomplish_order);
		back_home = (Button) findViewById(R.id.back_home);
		wodeyue = (Button) findViewById(R.id.wodeyue);

		myhelp = (TextView) findViewById(R.id.myhelp);
		back_home.setOnClickListener(this);
		wodeyue.setOnClickListener(this);
		myhelp.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_home:
			// No finish() follows, so this screen stays on the back stack beneath MainActivity.
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			
			break;
		case R.id.wodeyue:
			// Assigned before startActivity, so the static value is already 1 when the next
			// activity is created and any code there reads it.
			Autil.orderKind = 1;
			Intent intent2 = new Intent(this,Appointment_data_activty.class);
			startActivity(intent2);
			break;
		case R.id.myhelp:
			Intent intent3 = new Intent(this,Mine_help.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Back opens MainActivity, once however long it is held, and returns false; other keys keep their
	 * normal handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getRepeatCount() == 0) {
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
		}
		return false;
	}
}
