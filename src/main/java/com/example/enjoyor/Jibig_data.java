/*
 * Shows a screen titled with the text passed under "ke_s" above a list that holds one fixed entry,
 * shown through Knowledge_adapter; the back view closes it.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.example.enjoyor.adapter.Knowledge_adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病数据
 */
public class Jibig_data extends Activity implements OnClickListener {
	private ListView position_jibing;
	private List<String> list_jibing;
	private Knowledge_adapter knowledge;
	private TextView textView_name;
	private View back_view;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jibing_data);
		textView_name = (TextView) findViewById(R.id.textView_name);
		position_jibing = (ListView) findViewById(R.id.position_jibing);
		back_view = findViewById(R.id.back_view);
		list_jibing = new ArrayList<String>();
		// This hard-coded string is the only entry the list ever holds.
		list_jibing.add("神经病");
		intent = getIntent();
		// The title comes from the "ke_s" extra, which Knowledge_data sets to a fixed label.
		textView_name.setText(intent.getStringExtra("ke_s"));
		knowledge = new Knowledge_adapter(this, list_jibing);
		position_jibing.setAdapter(knowledge);

		back_view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
