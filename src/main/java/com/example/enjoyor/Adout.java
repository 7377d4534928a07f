/*
 * Loads aboutus.html from the Http_util.ip2 base into a title-less WebView screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.enjoyor.http.Http_util;

public class Adout extends Activity {
private WebView webview;
private TextView te;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Requested before setContentView, as window features must be.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.adout);
    webview=(WebView) findViewById(R.id.web_name);
    webview.loadUrl(Http_util.ip2+"aboutus.html");
}
}
