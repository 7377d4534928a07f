/*
 * Shows a splash layout for three seconds, then opens Login when no session is stored or
 * MainActivity when one is. onCreate posts a delayed runnable on a local Handler, and that
 * runnable sends message 1 to the handler field, whose branch reads the "session" preference.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public class Wait extends Activity{
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            	Intent intent;
        		//判断是否登录
        		SharedPreferences settings = getSharedPreferences("session",Context.MODE_PRIVATE);
        		// A missing key and a stored empty string both count as logged out.
        		if(settings.getString("session","").equals("")){		
        			intent = new Intent(Wait.this,Login.class);
        		}
        		else{
        			intent = new Intent(Wait.this, MainActivity.class);
        		}
        		startActivity(intent);   
                break;
            }
        }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.witd);
        //延时三秒打开一个新的activity
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {  
            @Override  
            public void run() {  
                Wait.this.handler.sendEmptyMessage(1);
            }  
        }, 3000);  
		
	}

	@Override
	protected void onStop() {
		// Finishing once hidden keeps the splash out of the back stack after the next screen
		// opens.
		finish();
		super.onStop();
	}
}
