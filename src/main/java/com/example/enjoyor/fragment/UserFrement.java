/*
 * Builds the account screen: a masked phone number and a set of entries that each open another
 * activity. view_into, run from onCreateView, finds the views, registers this fragment as their
 * click listener and shows the phone stored in the "session" preferences. onResume then re-reads
 * that phone each time the fragment returns. onClick routes by view id. The logout entry clears
 * all "session" preferences, sets the static astoo to 2 and opens Login.
 */
package com.example.enjoyor.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.enjoyor.Appointment_data_activty;
import com.example.enjoyor.Individual_data;
import com.example.enjoyor.Login;
import com.example.enjoyor.Mine_help;
import com.example.enjoyor.Mine_new;
import com.example.enjoyor.Mine_set;
import com.example.enjoyor.Mycode;
import com.example.enjoyor.Mycost_fy;
import com.example.enjoyor.R;
import com.example.enjoyor.util.Autil;

public class UserFrement extends Fragment implements
		android.view.View.OnClickListener {
	public static int astoo = 1;// 退出登录后置为2
	private View view;
	/**
	 * Reused by every onClick branch; it holds only the most recently started intent.
	 */
	private Intent intent;
	private Button back_login;
	private TextView phone_num;

	private View mine_help1;//帮助
	private View mine_new1;//新闻
	private View mine_Appointment1;//预约单
	private View mine_set1;//设置
	private View mine_free;//就诊费用
	private View mine_code;//我的健康卡
	private View guahao;//挂号单
	/**
	 * The phone text shown in phone_num and passed to Individual_data.
	 */
	private String masked_phone;
	private TextView individual;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.user_fragment, container, false);
		view_into();

		return view;
	}

	/**
	 * Must run after view is inflated, because every lookup goes through it.
	 */
	public void view_into() {
		phone_num = (TextView) view.findViewById(R.id.phone_num);
		individual = (TextView) view.findViewById(R.id.geren_text);
		back_login = (Button) view.findViewById(R.id.back_login);
		mine_Appointment1 = view.findViewById(R.id.mine_Appointment1);
		mine_new1 = view.findViewById(R.id.mine_new1);
		mine_help1 = view.findViewById(R.id.mine_help1);
		mine_set1 = view.findViewById(R.id.mine_set1);
		mine_free = view.findViewById(R.id.mine_free);
		guahao=view.findViewById(R.id.mine_guahao);
		mine_code = view.findViewById(R.id.mine_code);
		
		mine_code.setOnClickListener(this);
		back_login.setOnClickListener(this);
		mine_Appointment1.setOnClickListener(this);
		mine_new1.setOnClickListener(this);
		mine_help1.setOnClickListener(this);
		mine_set1.setOnClickListener(this);
		mine_free.setOnClickListener(this);
		individual.setOnClickListener(this);
		guahao.setOnClickListener(this);
		SharedPreferences preferences = getActivity().getSharedPreferences("session", Context.MODE_PRIVATE);
		String phone = preferences.getString("phone","");
		if(phone!=null){
			Log.e("wokaowo",phone);
			// 号码不足11位时不做掩码处理
			if(phone.length()>=11){
				// Keeps the first three characters and characters 7 to 10, so "12345678901"
				// becomes "123****8901". Anything past the eleventh character is dropped.
				masked_phone=phone.substring(0, 3)+"****"+phone.subSequence(7, 11);
				phone_num.setText(masked_phone);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.geren_text:
			intent = new Intent(getActivity(), Individual_data.class);
			// masked_phone is null while no phone of at least 11 characters is stored and shown.
			intent.putExtra("wokao", masked_phone);
			startActivity(intent);
			break;
		case R.id.mine_Appointment1:
			intent = new Intent(getActivity(), Appointment_data_activty.class);
			// Autil.orderKind picks what Appointment_data_activty lists, 1 for 预约单 and 2 for 挂号单. It must
			// be set before startActivity.
			Autil.orderKind=1;
			startActivity(intent);
			break;
		case R.id.mine_guahao:
			Autil.orderKind=2;
			intent = new Intent(getActivity(), Appointment_data_activty.class);
			startActivity(intent);	
			break;
		case R.id.mine_free:
			intent = new Intent(getActivity(), Mycost_fy.class);
			startActivity(intent);	
			break;
		case R.id.mine_code:
			intent = new Intent(getActivity(), Mycode.class);
			startActivity(intent);	
			break;
		case R.id.mine_new1:
			intent = new Intent(getActivity(), Mine_new.class);
			startActivity(intent);
			break;
		case R.id.mine_help1:
			intent = new Intent(getActivity(), Mine_help.class);
			startActivity(intent);
			break;
		case R.id.mine_set1:
			intent = new Intent(getActivity(), Mine_set.class);
			startActivity(intent);
			break;
		case R.id.back_login:
			// Clears the whole preferences file, so the session and user id that Onlien_Frement
			// reads are removed along with the phone. commit writes synchronously, so the clear is
			// finished before Login starts.
			SharedPreferences preferences = getActivity().getSharedPreferences("session", Context.MODE_PRIVATE);
			astoo=2;
			preferences.edit().clear().commit();
			intent = new Intent(getActivity(), Login.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onResume() {
		// The phone is re-read on every resume so a newly stored number shows and a cleared one
		// (after logout) is no longer shown or passed on. The "" default keeps length() from seeing null.
		SharedPreferences preferences = getActivity().getSharedPreferences("session", Context.MODE_PRIVATE);
		String phone = preferences.getString("phone","");
		// Uses the same 11-character rule and mask as view_into, and it replaces whatever
		// view_into showed, since onResume runs after onCreateView.
		if(phone.length()>=11){
			masked_phone=phone.substring(0, 3)+"****"+phone.subSequence(7, 11);
			phone_num.setText(masked_phone);
		}else{
			masked_phone=null;
			phone_num.setText(masked_phone);
		}
		super.onResume();
	}
}
