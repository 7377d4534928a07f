/*
 * PopupWindow subclass that adds no usable behaviour: its only declared member is a private method
 * with an empty body.
 */
package com.example.enjoyor.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class Sex_class extends PopupWindow{
	
	
	// 带返回类型，是普通方法而非构造方法
	private void Sex_class(Activity context,View.OnClickListener  itemsOnClick){
	    }

}
