/*
 * Shows a fixed list of department names in the big_subject ListView through Big_subjectAdapter
 * and handles taps on it. A tap stores the row as the adapter's selection, redraws the list and
 * opens Cardiovascular_Activty, the same screen for every row.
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

import com.example.enjoyor.Cardiovascular_Activty;
import com.example.enjoyor.R;
import com.example.enjoyor.adapter.Big_subjectAdapter;
import com.example.enjoyor.data.Hospittal_item;

import java.util.ArrayList;
import java.util.List;

public class Hosital_typeFrement extends Fragment implements
		AdapterView.OnItemClickListener {
	View view;
	ListView big_subject;
	ListView small_subject;
	Hospittal_item hospittal_item;
	List<String> subjects;
	Big_subjectAdapter big_sunbject;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.hosoital_type, container, false);

		big_subject = (ListView) view.findViewById(R.id.big_subject);

		// Thirteen labels in display order; a row's position here is the index the adapter later
		// receives as select.
		subjects = new ArrayList<String>();
		subjects.add("内科");
		subjects.add("外科");
		subjects.add("骨科");
		subjects.add("妇产科");
		subjects.add("儿科");
		subjects.add("眼科");
		subjects.add("耳鼻喉科");
		subjects.add("耳鼻喉科");
		subjects.add("口腔科");
		subjects.add("性病科");
		subjects.add("肿瘤科");
		subjects.add("麻醉科");
		subjects.add("放射科");
		small_subject = (ListView) view.findViewById(R.id.small_subject);

		hospittal_item = new Hospittal_item();
		big_sunbject = new Big_subjectAdapter(getActivity(),subjects);
		big_subject.setAdapter(big_sunbject);
		big_subject.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// notifyDataSetChanged redraws the rows so the adapter can render the new select; the
		// intent carries no extra, so the chosen row is not passed on.
		big_sunbject.select=position;
		big_sunbject.notifyDataSetChanged();
		Intent intent = new Intent(getActivity(),
				Cardiovascular_Activty.class);
		startActivity(intent);
		
	}

}
