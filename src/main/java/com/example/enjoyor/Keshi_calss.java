/*
 * Menu screen that routes taps by view id. The expert view opens Gh_class with "keshi_" set to
 * "101", the common view opens Community_register, and the back view closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * 科室问诊
 */
public class Keshi_calss extends Activity implements OnClickListener {

	private View keshi_;
	private View shequ_view;
	private Intent intent;
	private View back_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.keshi_calss);
		shequ_view = findViewById(R.id.icon_common_view);
		keshi_ = findViewById(R.id.icon_expert1_view);
		back_view = findViewById(R.id.back_view);
		keshi_.setOnClickListener(this);
		shequ_view.setOnClickListener(this);
		back_view.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// One listener serves all three views; the view id picks the action, and unknown ids do
		// nothing.
		switch (v.getId()) {
		case R.id.icon_expert1_view:
			intent = new Intent(Keshi_calss.this, Gh_class.class);
			// Gh_class receives this code as a String extra under "keshi_".
			intent.putExtra("keshi_", "101");
			startActivity(intent);
			break;
		case R.id.icon_common_view:
			intent = new Intent(Keshi_calss.this, Community_register.class);
			startActivity(intent);
			break;
		case R.id.back_view:
			finish();
			break;
		default:
			break;
		}
	}
}
