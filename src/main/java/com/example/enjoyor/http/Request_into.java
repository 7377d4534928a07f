/*
 * Creates one shared Volley RequestQueue from the first caller's Context; later into() calls
 * ignore their Context and return that queue.
 */
package com.example.enjoyor.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Request_into {
	
	public static RequestQueue requestQueue = null;
	public static synchronized RequestQueue into(Context context){
		if(requestQueue==null){
			 requestQueue= Volley.newRequestQueue(context);
		}
		return requestQueue;
	}
}
