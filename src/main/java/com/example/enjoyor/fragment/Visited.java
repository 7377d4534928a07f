/*
 * Lists the appointments whose IsPay is "2", taken from the static Appointment_Notvitvis.data_list
 * and shown through the Notvsit adapter.
 */
package com.example.enjoyor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.enjoyor.R;
import com.example.enjoyor.adapter.Notvsit;
import com.example.enjoyor.data.Appointment_data;

import java.util.ArrayList;
import java.util.List;

public class Visited extends Fragment {
	private ListView list_visited;
	private List<Appointment_data> data_list;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visited, null);
		list_visited = (ListView)view.findViewById(R.id.visited);
		 data_list = new ArrayList<Appointment_data>();
		 // The filter runs only when the view is created, so entries added to the static list
		 // later appear only after the view is built again.
		 for (int i = 0; i < Appointment_Notvitvis.data_list.size(); i++) {
				if (Appointment_Notvitvis.data_list.get(i).getIsPay().equals("2")) {
					data_list.add(Appointment_Notvitvis.data_list.get(i));
				}
			}
		 list_visited.setAdapter(new Notvsit(getActivity(), data_list));
		return view;
	}

}
