/*
 * A three-tab hospital screen built on support fragments. Tapping a tab header clears every tab's
 * highlight with into_text, recolors the chosen header, shows its underline and replaces the
 * R.id.xianshi container with that tab's fragment. The department registration tab is shown first.
 * The three fragment instances are created once in into() and reused on every switch. onStop
 * finishes the activity, so leaving the screen closes it.
 */
package com.example.enjoyor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.enjoyor.fragment.Hosital_typeFrement;
import com.example.enjoyor.fragment.Hospita_introduce;
import com.example.enjoyor.fragment.Hospital_remind;

/**
 * 
 * @Description 
 * 医院建议
 */
public class Hospittal_details extends FragmentActivity implements OnClickListener  {

	private ImageView back_n;// 返回上一个界面
	private	Hosital_typeFrement hosital;//科室挂号
	private	Hospita_introduce hospita_introduceh;//介绍
	private	Hospital_remind hospital_remind;//就诊提醒
	private RelativeLayout view_introduce;// 介绍
	private RelativeLayout view_subject;// 科室挂号
	private RelativeLayout view_remind;// 就诊提醒
	/**
	 * Reassigned on every tab switch; each transaction is committed at once and not reused.
	 */
	private FragmentTransaction hospttal_fragmentTransaction;
	private FragmentManager hospttal_fragmentManager;
	private View liem_3;// 底下底下的划线
	private TextView subscribe_text;// 科室挂号text
	private TextView introduce_text;// 介绍text
	private TextView remind_text;// 就诊提醒text
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hospital_details);
		// Must run first: it looks up the views and creates the fragments used by the replace
		// below.
		into();
		hospttal_fragmentManager = getSupportFragmentManager();
		hospttal_fragmentTransaction = hospttal_fragmentManager.beginTransaction();
		hospttal_fragmentTransaction.replace(R.id.xianshi, hosital);
		hospttal_fragmentTransaction.commit();
		// ARGB with alpha 0xff (opaque); this blue marks the selected tab, and 0xff000000 (opaque
		// black) marks the others.
		subscribe_text.setTextColor(0xff26aceb);
		liem_1.setVisibility(View.VISIBLE);

	}

	// 控件注册
	public void into() {
		back_n = (ImageView) findViewById(R.id.back_subscribe1);
		view_introduce = (RelativeLayout) findViewById(R.id.hospital_2);// 介绍
		view_subject = (RelativeLayout) findViewById(R.id.hospital_1);// 科室挂号
		view_remind = (RelativeLayout) findViewById(R.id.hospital_3);// 就诊提醒
		subscribe_text = (TextView) findViewById(R.id.hospital_1_text);
		introduce_text = (TextView) findViewById(R.id.hospital_2_text);
		remind_text = (TextView) findViewById(R.id.hospital_3_text);
		// liem_1 and liem_2 are declared further down, next to into_text.
		liem_1 = findViewById(R.id.hospital_1_lien);
		liem_2 = findViewById(R.id.hospital_2_lien);
		liem_3 = findViewById(R.id.hospital_3_lien);

		// 监听
		view_introduce.setOnClickListener(this);
		view_remind.setOnClickListener(this);
		view_subject.setOnClickListener(this);
		back_n.setOnClickListener(this);
		// Only the first tab's underline may show at start; onCreate sets liem_1 visible.
		liem_2.setVisibility(View.GONE);
		liem_3.setVisibility(View.GONE);
        // Single instances kept for the activity's lifetime, so switching back shows the same
        // fragment object again.
        hosital=new Hosital_typeFrement();
        hospital_remind=new Hospital_remind();
        hospita_introduceh=new Hospita_introduce();
        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_subscribe1:
			finish();
			break;
		case R.id.hospital_1:// 科室挂号
			// Reset first, then highlight, so exactly one header is colored and one underline
			// shown.
			into_text();
			subscribe_text.setTextColor(0xff26aceb);
			liem_1.setVisibility(View.VISIBLE);
			hospttal_fragmentManager = getSupportFragmentManager();
			hospttal_fragmentTransaction = hospttal_fragmentManager.beginTransaction();
			hospttal_fragmentTransaction.replace(R.id.xianshi, hosital);
			hospttal_fragmentTransaction.commit();
			break;
		case R.id.hospital_2:// 介绍
			into_text();
			hospttal_fragmentManager = getSupportFragmentManager();
			hospttal_fragmentTransaction = hospttal_fragmentManager.beginTransaction();
			hospttal_fragmentTransaction.replace(R.id.xianshi,hospita_introduceh);
			hospttal_fragmentTransaction.commit();
			introduce_text.setTextColor(0xff26aceb);
			liem_2.setVisibility(View.VISIBLE);
			break;
		case R.id.hospital_3:// 就诊提醒
			// Here the fragment is swapped before the reset; the end state is the same as in the
			// other tabs because the reset runs before the highlight.
			hospttal_fragmentManager = getSupportFragmentManager();
			hospttal_fragmentTransaction = hospttal_fragmentManager.beginTransaction();
			hospttal_fragmentTransaction.replace(R.id.xianshi, hospital_remind);
			hospttal_fragmentTransaction.commit();
			into_text();
			remind_text.setTextColor(0xff26aceb);
			liem_3.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private View liem_1;
	private View liem_2;

	// 恢复text的颜色
	public void into_text() {
		subscribe_text.setTextColor(0xff000000);
		introduce_text.setTextColor(0xff000000);
		remind_text.setTextColor(0xff000000);
		liem_1.setVisibility(View.GONE);
		liem_2.setVisibility(View.GONE);
		liem_3.setVisibility(View.GONE);
	}
	@Override
		protected void onStop() {
		 // Finishing on every stop closes this screen whenever another activity covers it, so Back
		 // from there skips it.
		 finish();
			super.onStop();
		}
}
