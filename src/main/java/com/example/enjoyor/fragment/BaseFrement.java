/*
 * Abstract base fragment that leaves view creation to subclasses. onCreateView returns whatever
 * name() builds, and name2() is an optional hook run from onActivityCreated. The host activity is
 * stored in mActivty during onCreate, which runs before both of those callbacks.
 */
package com.example.enjoyor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFrement extends Fragment {
	Activity mActivty;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mActivty = getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return name();
	}
	/**
	 * 创建其特有的内容视图
	 */
	public abstract View name();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		name2();
	}

	/**
	 * Empty by default; subclasses override it for work that needs the activity to be created.
	 */
	public void name2() {
		
	}
}
