/*
 * Shows one image report passed in by the caller as a Serializable Image_report under the "wokao"
 * extra. It fills the time, the name and the detail text from its getters, and the back view
 * closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.example.enjoyor.data.Image_report;

public class Image_bao extends Activity implements OnClickListener {
	private TextView jianyan_time;
	private TextView man_name;
	private TextView xiangq;
	private View view;
	private Image_report image_report;
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_bao);
		Intent in=getIntent();
		jianyan_time=(TextView)findViewById(R.id.jianyan_time);
		man_name=(TextView)findViewById(R.id.man_name);
		xiangq=(TextView)findViewById(R.id.xiangq);
		// The extra must be present: the lines below call its getters with no null check.
		image_report=(Image_report)in.getSerializableExtra("wokao");
		view=findViewById(R.id.back_view);
		jianyan_time.setText(image_report.getRegtime());
		man_name.setText(image_report.getDr());
		xiangq.setText(image_report.getJg());
		view.setOnClickListener(this);
	}
    /**
     * Does nothing beyond the default onStop.
     */
    protected void onStop() {
		
		super.onStop();
	}
	@Override
	public void onClick(View arg0) {
		 finish();
		
	}

}
