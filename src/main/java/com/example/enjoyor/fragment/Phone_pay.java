/*
 * Shows three entries that each open another activity: drug_price_phone opens Behospital,
 * project_view_phone opens Onlien_Frement, and not_view_phone opens Not_lien.
 */
package com.example.enjoyor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.enjoyor.Behospital;
import com.example.enjoyor.Not_lien;
import com.example.enjoyor.R;

public class Phone_pay extends Fragment implements View.OnClickListener {
	private View view;
	private View drug_price_phone;
	private View project_view_phone;
	private View not_view_phone;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.phone_pay, null);
		drug_price_phone=view.findViewById(R.id.drug_price_phone);
		project_view_phone = view.findViewById(R.id.project_view_phone);
		not_view_phone=view.findViewById(R.id.not_view_phone);
		// All three views share this fragment as their listener, so onClick tells them apart by
		// view id; an id without a case does nothing.
		not_view_phone.setOnClickListener(this);
		drug_price_phone.setOnClickListener(this);
		project_view_phone.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drug_price_phone:
			Intent intent2 = new Intent(getActivity(), Behospital.class);
		     startActivity(intent2);
			break;
		case R.id.project_view_phone:
			
			// Onlien_Frement extends Activity, so it is started with an Intent from the host
			// activity.
			Intent intent = new Intent(getActivity(), Onlien_Frement.class);
			startActivity(intent);
			break;
		case R.id.not_view_phone:
			Intent intent3 = new Intent(getActivity(), Not_lien.class);
			startActivity(intent3);
			break;

		default:
			break;
		}
	}
}
