/*
 * Shows one help (FAQ) entry in a WebView. It builds the page URL from the server base address and
 * the ID passed in the "wokao" extra, and the back view closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;

import com.example.enjoyor.http.Http_util;

public class Help_xiangqing extends Activity implements OnClickListener {
	private WebView webview;
	private View back_view;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_xiangqing);
		Intent intent=getIntent();
		
		back_view=findViewById(R.id.back_view);
		webview=(WebView)findViewById(R.id.web_name);
		// The extra becomes the last path segment. If it is absent, getStringExtra gives null and
		// string concatenation appends the text "null".
		webview.loadUrl(Http_util.ip2+"Admin/FAQView/ViewFAQ_ByFAQID/"+intent.getStringExtra("wokao"));
		back_view.setOnClickListener(this);
		
	}
	
	//返回上一个页面
	@Override
	public void onClick(View arg0) {
		finish();
	}

}
