/*
 * A menu screen with three tappable views. One opens the lab report list, one opens the image
 * report list, and the back view closes this screen. onCreate wires all three to the same onClick,
 * which picks the action by view id.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * 报告查询: chooses between lab reports (Report_fruit) and image reports (Image_fruit).
 */
public class Get_report extends Activity implements OnClickListener {

	private View biochemistry_view;// 检验报告
	private View image_view;// 影像报告
	private View back_view;
	/**
	 * Reassigned on each tap; it holds only the most recent Intent.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.report_pager);
		biochemistry_view = findViewById(R.id.biochemistry_view);
		image_view = findViewById(R.id.image_view);
		back_view = findViewById(R.id.back_view);
		biochemistry_view.setOnClickListener(this);
		image_view.setOnClickListener(this);
		back_view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each report screen is started on top of this one, so backing out of it returns here.
		case R.id.biochemistry_view:
			intent = new Intent(Get_report.this, Report_fruit.class);
			startActivity(intent);
			break;
		case R.id.image_view:
			intent = new Intent(Get_report.this, Image_fruit.class);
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
