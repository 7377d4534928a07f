/*
 * A fragment that inflates the hospital_remind layout and fills its introduce text view with five
 * fixed, numbered reminder lines joined by newlines. Nothing is loaded from the network or from
 * preferences.
 */
package com.example.enjoyor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.enjoyor.R;

/**
 * 就诊提醒: shows the hospital's fixed visit reminders, set in code like Hospita_introduce.
 */
public class Hospital_remind extends Fragment {
	TextView remind;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated with a null parent, so the row is not attached to container here.
		View view = inflater.inflate(R.layout.hospital_remind, null);
		remind = (TextView) view.findViewById(R.id.introduce);
		remind.setText("1. 请携带身份证和就诊卡，按预约时间提前30分钟到院。\n"
				+ "2. 预约挂号请于就诊当日到门诊大厅挂号窗口或自助机取号，过时未取号视为自动放弃。\n"
				+ "3. 如不能按时就诊，请提前在“我的预约”中取消预约。\n"
				+ "4. 取号后请到相应科室候诊区等候叫号，过号请到分诊台重新排队。\n"
				+ "5. 检验、影像报告出具后可在“报告查询”中查看。");
		return view;
	}
}
