/*
 * Two-tab screen that swaps a fragment into the doctor_listview container: Cardiovascular_doctor
 * for the first header and Recommend_fragment for the second. into() binds the views, highlights
 * the first tab and creates both fragments once, and onCreate then commits the first. Each header
 * tap recolors the headers, moves the underline and replaces the fragment with the same stored
 * instance. "more" opens Technical_complete, and back finishes the activity.
 */
package com.example.enjoyor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.enjoyor.fragment.Cardiovascular_doctor;
import com.example.enjoyor.fragment.Recommend_fragment;
import com.example.enjoyor.util.InitActionBar;

public class Cardiovascular_Activty extends FragmentActivity implements View.OnClickListener {

	private ImageView back_a;
	private TextView hospital_1_text,hospital_2_text,more_text;
	private View view,view2,view_lien,view_lien2;
	/**
	 * Created once in into() and reused on every tab switch, so a fragment's fields carry over
	 * between switches.
	 */
	private Cardiovascular_doctor cardiovascular_doctor;
	private Recommend_fragment recommend_fragment;
	private FragmentManager fragmentmanger;
	/**
	 * A new transaction is begun for each change, because a committed FragmentTransaction cannot
	 * be committed again.
	 */
	private FragmentTransaction fragemntransaction;
	private InitActionBar initactionbar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardiovascular_activty);
		// into() must run first because it creates cardiovascular_doctor. Without it, replace
		// would receive null.
		into();
		fragmentmanger = getSupportFragmentManager();
		fragemntransaction = fragmentmanger.beginTransaction();
		// replace removes whatever fragment is in the container first; commit schedules the change
		// and does not apply it at once.
		fragemntransaction.replace(R.id.doctor_listview,cardiovascular_doctor);
		fragemntransaction.commit();
	}

	/**
	 * 在这里实例化只整个页面
	 */
	private void into(){
		back_a = (ImageView)findViewById(R.id.back_subscribe2);
		more_text = (TextView)findViewById(R.id.more);
		hospital_1_text = (TextView)findViewById(R.id.hospital_1_text);
		hospital_2_text = (TextView)findViewById(R.id.hospital_2_text);
		view = findViewById(R.id.hospital_1_cardiov);
		view2 = findViewById(R.id.hospital_2_cardiov);
		view_lien = findViewById(R.id.hospital_1_lien);
		view_lien2 = findViewById(R.id.hospital_2_lien);
		view.setOnClickListener(this);
		view2.setOnClickListener(this);
		more_text.setOnClickListener(this);
		back_a.setOnClickListener(this);
		//首先给第一个选中位置
		hospital_1_text.setTextColor(0xff26ACEB);
		view_lien2.setVisibility(View.GONE);
		cardiovascular_doctor = new Cardiovascular_doctor();
		recommend_fragment = new Recommend_fragment();
	}
	@Override
	public void onClick(View v) {
		Intent into ;
		switch (v.getId()) {
		case R.id.back_subscribe2:
			finish();
			break;
		case R.id.more:
			into = new Intent(Cardiovascular_Activty.this,Technical_complete.class);
			startActivity(into);
			break;
		case R.id.hospital_1_cardiov:
			hospital_1_text.setTextColor(0xff26ACEB);
			hospital_2_text.setTextColor(0xff000000);
			// Tab underlines are kept mutually exclusive: showing one always hides the other.
			view_lien.setVisibility(View.VISIBLE);view_lien2.setVisibility(View.GONE);
			fragmentmanger = getSupportFragmentManager();
			fragemntransaction = fragmentmanger.beginTransaction();
			fragemntransaction.replace(R.id.doctor_listview,cardiovascular_doctor);
			fragemntransaction.commit();
			break;
		case R.id.hospital_2_cardiov:
			hospital_1_text.setTextColor(0xff000000);
			hospital_2_text.setTextColor(0xff26ACEB);
			view_lien2.setVisibility(View.VISIBLE);view_lien.setVisibility(View.GONE);
			fragmentmanger = getSupportFragmentManager();
			fragemntransaction = fragmentmanger.beginTransaction();
			fragemntransaction.replace(R.id.doctor_listview,recommend_fragment);
			fragemntransaction.commit();
			break;
		default:
			break;
		}
	}

}
