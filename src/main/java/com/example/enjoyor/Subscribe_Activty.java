/*
 * Lists hospitals from the fixed arrays in More_hospital_data, one More_hospital per index,
 * through Subscribe_adapter. Tapping any row opens Hospittal_details. The dialog view opens a
 * ChangeAddressDialog preset to a province and city. The activity finishes itself in onStop.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.enjoyor.adapter.Subscribe_adapter;
import com.example.enjoyor.data.More_hospital_data;
import com.example.enjoyor.util.ChangeAddressDialog;
import com.example.enjoyor.util.More_hospital;

import java.util.ArrayList;
import java.util.List;

public class Subscribe_Activty extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	private ListView hospital;
	List<More_hospital> list;
	More_hospital more_hospital;
	More_hospital_data more_hospital_data;
	View back_view;
	View select_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subscribe_activty);
		hospital = (ListView) findViewById(R.id.subscribe_hospital);
		back_view = findViewById(R.id.back_view);
		select_address = findViewById(R.id.dialog);
		select_address.setOnClickListener(this);
		back_view.setOnClickListener(this);
		more_hospital_data = new More_hospital_data();
		list = new ArrayList<More_hospital>();
		// The loop bound comes from hospital_name, so hospital_grade and man_num must be at least
		// as long. Otherwise an ArrayIndexOutOfBoundsException is thrown.
		for(int i=0;i<more_hospital_data.hospital_name.length;i++){
			more_hospital = new More_hospital();
			more_hospital.setHospital_name(more_hospital_data.hospital_name[i]);
			more_hospital.setGrade(more_hospital_data.hospital_grade[i]);
			more_hospital.setNum(more_hospital_data.man_num[i]);
			list.add(more_hospital);
		}
		hospital.setAdapter(new Subscribe_adapter(this, list));
		hospital.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// No extras are added, so every row opens the same details screen.
		Intent intent = new Intent(this, Hospittal_details.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			finish();
			break;
		case R.id.dialog:

			ChangeAddressDialog mChangeAddressDialog = new ChangeAddressDialog(this);


			// The preset is applied before show. The listener below has an empty body, so a chosen
			// address changes nothing here.
			mChangeAddressDialog.setAddress("安徽", "安庆");
			mChangeAddressDialog.show();
			mChangeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {

				@Override
				public void onClick(String province, String city) {

				}
			});

			break;
		}
	}

	@Override
	protected void onStop() {
		// As in Subject_room, leaving this screen finishes it, so back does not return to it.
		finish();
		super.onStop();
	}

}
