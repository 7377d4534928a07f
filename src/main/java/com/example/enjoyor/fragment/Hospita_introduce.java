/*
 * Inflates the hospital introduction layout and fills its introduce TextView with a fixed block of
 * text, which is all this fragment shows.
 */
package com.example.enjoyor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.enjoyor.R;

public class Hospita_introduce extends Fragment {
	TextView introduce;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// the container the fragment is placed in.
		View view = inflater.inflate(R.layout.hospital_introduce_frement, null);
		introduce = (TextView) view.findViewById(R.id.introduce);
		introduce.setText("       示例康复中心创建于1869年，三级甲等医院；2016年在全球首批通过JCI国际学术医院中心的评审，又作为首家顺利完成了卫生部医院评审工作我姐姐时间简史计算机ifii伸缩缝搜房是");
		return view;
	}
}
