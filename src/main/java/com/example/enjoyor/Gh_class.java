/*
 * First step of registration: the user picks a normal or an expert appointment. Either choice
 * opens Half_day with the same "keshi_" extra of 101. The only difference is the static flag
 * biaozhi, set to 1 or 2 before the next screen starts. The back view closes the screen.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

//挂号
public class Gh_class extends Activity implements OnClickListener{
	private View back_view;
	private View gua_common_view;//普通挂号
	private View gua_expert1_view;//专家挂号
	private Intent intent;
	/**
	 * Static, so it keeps its last value after this activity closes and until the next tap. It
	 * stays 0 before any choice.
	 */
	public static  int biaozhi;//1：是普通 2：是专家
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guahao_class);
		gua_common_view=findViewById(R.id.gua_common_view);
		gua_expert1_view=findViewById(R.id.gua_expert1_view);
		back_view=findViewById(R.id.back_view);
		gua_common_view.setOnClickListener(this);
		gua_expert1_view.setOnClickListener(this);
		back_view.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.back_view:
			finish();
			break;
		case R.id.gua_common_view://普通
			intent=new Intent(this,Half_day.class);
			// Both branches send identical intents, so later screens can tell normal from expert
			// only through biaozhi.
			intent.putExtra("keshi_", 101);
			biaozhi=1;
			startActivity(intent);//半天
			break;
		case R.id.gua_expert1_view://专家
			intent=new Intent(this,Half_day.class);
			intent.putExtra("keshi_", 101);
			biaozhi=2;
			startActivity(intent);
			break;
		default:
			break;
		}
		
		
	}

}
