/*
 * Installs a custom action bar layout on an activity and keeps references to its left and right
 * image buttons, middle title and back-label text so callers can change them later. initActionBar
 * must run first, since the show, hide, remove and text helpers all dereference fields that stay
 * null until it has.
 */
package com.example.enjoyor.util;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.enjoyor.R;

public class InitActionBar {
	public TextView back_name;
	public ImageView leftBtn;
	public ImageView rightBtn;
	public TextView middleTitle;

	/**
	 * getActionBar returns null when the activity's theme has no action bar, and the first call on
	 * it below would then throw.
	 */
	public void initActionBar(Activity context) {
		//获得一个页面的actionbar
		ActionBar actionBar=context.getActionBar();
	    //在程序图标旁显示返回箭头
				actionBar.setDisplayHomeAsUpEnabled(true);
	    		//标识应显示哪些可显示的选项
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		        //定义actionbar的主视图
				actionBar.setCustomView(R.layout.actionbar);
		        // Views are looked up inside the custom view just set; an id missing from that
		        // layout leaves its field null.
		        leftBtn = (ImageView) actionBar.getCustomView().findViewById(R.id.leftbtn);
		        rightBtn = (ImageView) actionBar.getCustomView().findViewById(R.id.rightbtn);
		        middleTitle = (TextView) actionBar.getCustomView().findViewById(R.id.middleTitle);
		        back_name=(TextView) actionBar.getCustomView().findViewById(R.id.text_back);   
	}
	public TextView getback_name() {
		return back_name;
	}
	public ImageView getLeftBtn() {
		return leftBtn;
	}

	public void setLeftBtn(ImageView leftBtn) {
		this.leftBtn = leftBtn;
	}

	public ImageView getRightBtn() {
		return rightBtn;
	}

	public void setRightBtn(ImageView rightBtn) {
		this.rightBtn = rightBtn;
	}

	public TextView getMiddleTitle() {
		return middleTitle;
	}

	public void setMiddleTitle(TextView middleTitle) {
		this.middleTitle = middleTitle;
	}
	
	/**
	 * GONE removes the button from layout so neighbouring views can shift; the hide methods use
	 * INVISIBLE, which keeps its space.
	 */
	public void removeLeftBtn() {
		leftBtn.setVisibility(View.GONE);
	}
	
	public void removeRightBtn() {
		rightBtn.setVisibility(View.GONE);
	}
	
	public void hideLeftBtn() {
		leftBtn.setVisibility(View.INVISIBLE);
	}
	
	public void hideRightBtn() {
		rightBtn.setVisibility(View.INVISIBLE);
	}
	
	public void showLefttBtn() {
		leftBtn.setVisibility(View.VISIBLE);
	}
	public void showRightBtn() {
		rightBtn.setVisibility(View.VISIBLE);
	}
	
	public void hideLeftText() {
		back_name.setVisibility(View.INVISIBLE);
	}
	
	public void hideTitle() {
		middleTitle.setVisibility(View.GONE);
	}
	
	public void setTitle(String title) {
		middleTitle.setText(title);
	}
	
	/**
	 * Unlike the ImageView setter, this overload keeps the same view and only swaps its image for
	 * a drawable resource id.
	 */
	public void setLeftBtn(int id) {
		leftBtn.setImageResource(id);
	}
	public void setback_name(String title) {
		back_name.setText(title);
	}
}
