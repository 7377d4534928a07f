/*
 * Lists one fixed body-part label through Knowledge_adapter. Tapping any row opens Jibig_data with
 * that same label as "ke_s", and the back view closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.example.enjoyor.adapter.Knowledge_adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病数据
 */
public class Knowledge_data extends Activity implements OnItemClickListener, OnClickListener {
	private ListView position_p;
	private List<String> list_data;
	private Knowledge_adapter knowledge_data;
	private View view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.knowledge_data);
		view = findViewById(R.id.back_view);
		position_p = (ListView) findViewById(R.id.position_p);
		list_data = new ArrayList<String>();
		// The list's only entry; onItemClick sends this same literal onward.
		list_data.add("头部");
		knowledge_data = new Knowledge_adapter(this, list_data);
		position_p.setAdapter(knowledge_data);
		position_p.setOnItemClickListener(this);
		view.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(Knowledge_data.this, Jibig_data.class);
		// The extra is the fixed text, not list_data.get(position); the two match because
		// list_data holds this single entry.
		intent.putExtra("ke_s", "头部");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
