/*
 * Displays an article passed as a Kepu object under "wokao": title, scrollable body, author name
 * and a creation date with the "T" turned into a space. The back view closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.example.enjoyor.data.Kepu;

/**
 * 健康科普文章
 */
public class Kepu_text extends Activity implements OnClickListener {

	private Kepu kepu;
	private View back_view;
	private TextView kp_time;
	private TextView kepu_text;
	private TextView all_text;
	private TextView do_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kepu);
		Intent intent = getIntent();
		// The extra must be present and its getters must return non-null values, since toString is
		// called on each one below.
		kepu = (Kepu) intent.getSerializableExtra("wokao");
		back_view = findViewById(R.id.back_view);
		kp_time = (TextView) findViewById(R.id.kp_time);
		kepu_text = (TextView) findViewById(R.id.kepu_text);
		all_text = (TextView) findViewById(R.id.all_text);
		do_name = (TextView) findViewById(R.id.do_name);
		kepu_text.setText(kepu.getArtTitle().toString());
		all_text.setText(kepu.getArtContent().toString());
		do_name.setText(kepu.getDName().toString());
		// A timestamp such as 2016-10-24T19:30:48 is shown as 2016-10-24 19:30:48.
		kp_time.setText(getstring(kepu.getCreateDate().toString()));
		// Lets the body TextView scroll long content on its own.
		all_text.setMovementMethod(ScrollingMovementMethod.getInstance());
		back_view.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * 把时间中的 T 换成空格，如 2016-10-24T19:30:48 转为 2016-10-24 19:30:48
	 */

	public String getstring(String time_string) {
		// String.replace swaps every "T" in the string, not only the date-time separator.
		return time_string.replace("T", " ");
	}

}
