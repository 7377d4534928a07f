/*
 * Lists a fixed set of doctors built from parallel arrays in Doctor_Technical_adta. onCreateView
 * makes one Cardiovascular_util per array index, copying name, position, hospital, subject and
 * speciality, and shows the list through Technical_complete.Technical_adapter. onItemClick stores
 * the chosen entry in the public static caUtil and starts Doctor_details without extras. The
 * selected doctor is therefore passed only through that static field.
 */
package com.example.enjoyor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.enjoyor.Doctor_details;
import com.example.enjoyor.R;
import com.example.enjoyor.Technical_complete;
import com.example.enjoyor.data.Doctor_Technical_adta;
import com.example.enjoyor.util.Cardiovascular_util;
import com.example.enjoyor.util.Marking;

import java.util.ArrayList;
import java.util.List;

public class Cardiovascular_doctor extends Fragment implements
		AdapterView.OnItemClickListener {
	private Doctor_Technical_adta doctor_Technical_adta;
	private ListView listview;
	private List<Cardiovascular_util> list;
	private Cardiovascular_util cardiovascular;
	private Marking marking;
	/**
	 * Reset to an empty instance on every onCreateView and replaced by the entry chosen in
	 * onItemClick.
	 */
	public static Cardiovascular_util caUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.doctor_listview, null);
		doctor_Technical_adta = new Doctor_Technical_adta();
		listview = (ListView) view.findViewById(R.id.doctor_list);
		list = new ArrayList<Cardiovascular_util>();
		caUtil = new Cardiovascular_util();
		marking = new Marking();
		// The loop bound comes from doctor_name alone, and the same index reads the other four
		// arrays. Each of them must be at least as long as doctor_name, or an
		// ArrayIndexOutOfBoundsException ends view creation.
		for (int i = 0; i < doctor_Technical_adta.doctor_name.length; i++) {
			cardiovascular = new Cardiovascular_util();
			cardiovascular
					.setDoctor_name(doctor_Technical_adta.doctor_name[i]);
			cardiovascular
					.setPosition(doctor_Technical_adta.doctor_position[i]);
			cardiovascular.setHospital_name(doctor_Technical_adta.hospatl_name[i]);
			cardiovascular.setSubject_name(doctor_Technical_adta.technical_name[i]);
			cardiovascular
					.setSpeciality(doctor_Technical_adta.speciality[i]);
			list.add(cardiovascular);
		}
		listview.setAdapter(new Technical_complete.Technical_adapter(getActivity(), list));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List order matches array order, so position 0 maps to doctor_name[0] and its matching
		// entries.
		caUtil = list.get(position);
		Intent intent = new Intent(getActivity(), Doctor_details.class);
		startActivity(intent);
	}
}
