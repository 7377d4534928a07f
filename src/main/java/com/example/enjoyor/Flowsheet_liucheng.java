/*
 * Shows one process image, fetched from the server, on a screen with no title bar, and closes when
 * the back view is tapped. onCreate builds a Volley ImageRequest and queues it through
 * Request_into.into(this). The success callback puts the decoded bitmap into the ImageView.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

public class Flowsheet_liucheng extends Activity implements OnClickListener {
	private ImageView inview;// 图片
	private View view;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flowsheet_activty);
		inview=(ImageView) findViewById(R.id.flowsheet1);
		view=findViewById(R.id.back_view);
		view.setOnClickListener(this);
		// Passing 0 for both max width and max height makes Volley decode the image at full size,
		// and RGB_565 stores two bytes per pixel instead of four. The error callback only logs, so
		// on failure the ImageView stays empty.
		ImageRequest imageRequest = new ImageRequest(Http_util.ip2+"image/process.jpg", new Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap response) {
				Log.e("wokao", "1111");
				inview.setImageBitmap(response);

			}
		}, 0, 0, Config.RGB_565, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("wokao", error.toString());
			}
		});
		Request_into.into(this).add(imageRequest);

	}

	@Override
	public void onClick(View arg0) {
		finish();

	}
}
