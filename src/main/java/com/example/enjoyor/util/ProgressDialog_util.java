/*
 * Shows and dismisses one indeterminate progress dialog; show_myDialog must run before
 * show_dismiss, since myDialog is null until then.
 */
package com.example.enjoyor.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialog_util {

	Context context;
	ProgressDialog myDialog;
	public ProgressDialog_util(Context context) {
		
		this.context=context;
		
	}
	public void show_myDialog(){
	     myDialog=ProgressDialog.show(context, null, null, true);
	      myDialog.setCanceledOnTouchOutside(true);

	}
	
	public void show_dismiss(){
		
		myDialog.dismiss();
	}
}
