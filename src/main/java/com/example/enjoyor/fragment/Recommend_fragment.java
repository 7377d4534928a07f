/*
 * Lists four fixed symptom names. When one is tapped, it is saved in the object returned by
 * Recommend_util.nam() and Recommend_list is opened.
 */
package com.example.enjoyor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.example.enjoyor.R;
import com.example.enjoyor.Recommend_list;
import com.example.enjoyor.adapter.Recommend_adapter;
import com.example.enjoyor.util.Recommend_util;

public class Recommend_fragment extends Fragment implements OnItemClickListener{
	/**
	 * The adapter and onItemClick both index this array, so its order decides which name each row
	 * position selects.
	 */
	String[] xu = new String[] { "心率失常", "房颤", "耳内眩晕", "扁桃体发炎" };
	private ListView list_symptom;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recommend_fragment, null);
		 list_symptom = (ListView) view.findViewById(R.id.recommend_list);
		 list_symptom.setAdapter(new Recommend_adapter(getActivity(), xu));
		 list_symptom.setOnItemClickListener(this);
		return view;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before startActivity, so the name is already set when Recommend_list starts.
		Recommend_util.nam().setName(xu[position]);
		Intent intent = new Intent(getActivity(), Recommend_list.class);
		startActivity(intent);
	}

}
