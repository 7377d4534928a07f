/*
 * Payment screen that reads a Doctor_details_data from the "duixiang" extra; pay_now opens
 * Accomplish_num and the back view finishes. onStop finishes the activity, so once another screen
 * covers it, going back does not return here.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.enjoyor.data.Doctor_details_data;

import java.util.HashMap;
import java.util.Map;

public class Common_pay extends Activity implements View.OnClickListener {

	private Doctor_details_data doctor_data;
	private Map<String, String> map;
	private Intent intent;private Button pay;
	private View view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_pay);
		pay = (Button)findViewById(R.id.pay_now);
		view = findViewById(R.id.common_back);
		map = new HashMap<String, String>();
		view.setOnClickListener(this);
		pay.setOnClickListener(this);
		doctor_data = (Doctor_details_data)this.getIntent().getSerializableExtra("duixiang");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_back:
			finish();
			break;
		case R.id.pay_now:
			intent = new Intent(Common_pay.this,Accomplish_num.class);
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onStop() {
		// For example, after pay_now opens Accomplish_num, this screen is finished and is no
		// longer on the back stack.
		finish();
		super.onStop();
	}
}
