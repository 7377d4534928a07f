/*
 * Health menu screen made of four tappable views. Each one opens its own activity. The fragment
 * itself is the single click listener for all four, and onClick picks the target activity by the
 * tapped view's id. No data is passed in the intents.
 */
package com.example.enjoyor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.enjoyor.Activty_intelligence_dz;
import com.example.enjoyor.Project_list;
import com.example.enjoyor.Knowledge_data;
import com.example.enjoyor.R;
import com.example.enjoyor.Yaoping_shixian;

public class HealthFragment extends Fragment implements View.OnClickListener {
	View view, drug_price, project_view, project_view_zs, project_view_dz;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with the container but attachToRoot false lets the root's layout params
		// resolve against the container. The fragment manager adds the view itself.
		view = inflater.inflate(R.layout.health_fragment, container, false);
		drug_price = view.findViewById(R.id.drug_price);
		project_view = view.findViewById(R.id.project_view);
		project_view_zs = view.findViewById(R.id.project_view_zs);
		project_view_dz = view.findViewById(R.id.project_view_dz);

		project_view.setOnClickListener(this);
		drug_price.setOnClickListener(this);
		project_view_zs.setOnClickListener(this);
		project_view_dz.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Ids other than the four registered ones reach default and do nothing.
		switch (v.getId()) {
		case R.id.drug_price:
			intent = new Intent(getActivity(), Yaoping_shixian.class);
			startActivity(intent);
			break;
		case R.id.project_view:
			intent = new Intent(getActivity(), Project_list.class);
			startActivity(intent);
			break;
		case R.id.project_view_zs:
			intent = new Intent(getActivity(), Knowledge_data.class);
			startActivity(intent);
			break;
		case R.id.project_view_dz:
			intent = new Intent(getActivity(), Activty_intelligence_dz.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
