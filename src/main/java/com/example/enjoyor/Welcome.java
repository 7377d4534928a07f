/*
 * Offers two buttons, one opening Login and one opening the Zhuce screen, both handled by the
 * single onClick of this activity.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class Welcome extends Activity implements OnClickListener {

	Button login_but;
	Button register_but;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_layout);
		login_but = (Button) findViewById(R.id.button_login);
		register_but = (Button) findViewById(R.id.register_but);
		register_but.setOnClickListener(this);
		login_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// intent is a field: the matching case sets it and the shared startActivity below launches
		// it.
		switch (v.getId()) {
		case R.id.button_login:
			intent = new Intent(Welcome.this, Login.class);
			break;
		case R.id.register_but:
			intent = new Intent(this, Zhuce.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}
}
