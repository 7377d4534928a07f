/*
 * Builds one Cardiovascular_util per doctor from the parallel arrays of Doctor_Technical_adta and
 * shows them in a ListView through the nested Technical_adapter; back_now closes the screen. The
 * list is filled once in onCreate. The adapter keeps a reference to that same list and draws row i
 * from list.get(i).
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.enjoyor.data.Doctor_Technical_adta;
import com.example.enjoyor.util.Cardiovascular_util;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部医生: the "more" page of Cardiovascular_Activty. It lists every doctor of
 * Doctor_Technical_adta, the same data Cardiovascular_doctor builds its list from.
 */
public class Technical_complete extends Activity implements OnClickListener {

	private View back_now;
	private ListView technical;
	private Doctor_Technical_adta doctor_Technical_adta;
	private List<Cardiovascular_util> list;
	/**
	 * Reused by the loop; each pass assigns a new object, so every list entry is a separate
	 * instance.
	 */
	private Cardiovascular_util cardiovascular;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.technical_complete);
		back_now = findViewById(R.id.back_now);
		technical = (ListView) findViewById(R.id.technical);
		back_now.setOnClickListener(this);
		doctor_Technical_adta = new Doctor_Technical_adta();
		list = new ArrayList<Cardiovascular_util>();
		// The arrays are read in step by index i, with doctor_name setting the count.
		// doctor_position, hospatl_name, technical_name and speciality must each be at least as
		// long, or this throws ArrayIndexOutOfBoundsException; extra entries are ignored.
		for (int i = 0; i < doctor_Technical_adta.doctor_name.length; i++) {
			cardiovascular = new Cardiovascular_util();
			cardiovascular.setDoctor_name(doctor_Technical_adta.doctor_name[i]);
			cardiovascular.setPosition(doctor_Technical_adta.doctor_position[i]);
			cardiovascular.setHospital_name(doctor_Technical_adta.hospatl_name[i]);
			cardiovascular.setSubject_name(doctor_Technical_adta.technical_name[i]);
			cardiovascular.setSpeciality(doctor_Technical_adta.speciality[i]);
			list.add(cardiovascular);
		}
		// The adapter stores this list itself, not a copy.
		technical.setAdapter(new Technical_adapter(this, list));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_now:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * One cardiovascular_doctor_item row per doctor; also the list of Cardiovascular_doctor.
	 */
	public static class Technical_adapter extends BaseAdapter {
		private final Context context;
		private final List<Cardiovascular_util> list;

		public Technical_adapter(Context context, List<Cardiovascular_util> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the ListView offers one, and a new one is inflated
			// only when convertView is null. All five texts are set on every call, so a recycled
			// row never keeps the previous doctor's values.
			View item = convertView;
			if (item == null) {
				// Passing parent with attachToRoot false lets the row take layout params from the
				// list without being attached twice.
				item = LayoutInflater.from(context).inflate(
						R.layout.cardiovascular_doctor_item, parent, false);
			}
			Cardiovascular_util doctor = list.get(position);
			((TextView) item.findViewById(R.id.doctor_name)).setText(doctor.getDoctor_name());
			((TextView) item.findViewById(R.id.jibie)).setText(doctor.getPosition());
			((TextView) item.findViewById(R.id.hospital_name_t)).setText(doctor.getHospital_name());
			((TextView) item.findViewById(R.id.subject_name)).setText(doctor.getSubject_name());
			((TextView) item.findViewById(R.id.speciality)).setText(doctor.getSpeciality());
			return item;
		}
	}
}
