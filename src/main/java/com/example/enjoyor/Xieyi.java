/*
 * Displays the agreement page, loaded into a WebView from agreement.html under the Http_util.ip2
 * base address, with a back view that closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;

import com.example.enjoyor.http.Http_util;

public class Xieyi extends Activity implements OnClickListener {

	private WebView webview;
	private View doctor_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xieyi);
		webview = (WebView) findViewById(R.id.web_name1);
		webview.loadUrl(Http_util.ip2 + "agreement.html");
		doctor_back = findViewById(R.id.doctor_back);
		doctor_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only doctor_back is registered, so any click here is the back action.
		finish();
	}
}
