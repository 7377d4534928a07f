/*
 * Lists health-education items passed in through the intent and opens the chosen one. The list
 * comes in as a serializable extra under "woao" and is shown through Populariztion_adapter.
 * Tapping a row sends that same Kepu object to Kepu_text under "wokao", and back_view closes the
 * screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.example.enjoyor.adapter.Populariztion_adapter;
import com.example.enjoyor.data.Kepu;

import java.util.List;

public class Popularization extends Activity implements OnClickListener,OnItemClickListener {
	private View back_view;
	private List<Kepu> list_kepu;
	private ListView popularztion_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.populariztion);
		popularztion_list=(ListView) findViewById(R.id.popularztion_list);
		Intent intent=getIntent();
		// The cast is unchecked, so the extra must be a serializable List holding Kepu objects,
		// such as an ArrayList, or later element access fails.
		list_kepu=(List<Kepu>) intent.getSerializableExtra("woao");
		popularztion_list.setAdapter(new Populariztion_adapter(this,list_kepu));
		back_view=findViewById(R.id.back_view);
		back_view.setOnClickListener(this);
		popularztion_list.setOnItemClickListener(this);
	}
	/**
	 * Adds translucent status and navigation bar flags only on API 19 and above, and does nothing
	 * on older versions.
	 */
	public void name(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上
			Window window = getWindow();
			//状态栏半透明
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//导航栏半透明
	        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void onClick(View v) {
		finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent =new Intent(Popularization.this,Kepu_text.class);
		// The row position indexes the same list given to the adapter, and Kepu must be
		// Serializable for putExtra to accept it.
		intent.putExtra("wokao", list_kepu.get(position));
		startActivity(intent);
	}

}
