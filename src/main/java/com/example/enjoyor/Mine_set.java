/*
 * Settings screen reached from the user page. Tapping view_about1 opens the Adout activity, and
 * the screen finishes whenever it is stopped.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 我的布局 设置模块进入的界面 可进入关于界面
 */
public class Mine_set extends Activity implements View.OnClickListener {
    private View view_about1, view_clear;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_set);
        viewinto();
    }
    public void viewinto(){
        view_about1 = findViewById(R.id.view_about1);
        view_clear = findViewById(R.id.view_clear);
        view_about1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_about1:
            intent = new Intent(Mine_set.this, Adout.class);
            startActivity(intent);
            break;
        }
    }

    public void name() {
        // On API 19 and above, makes the status and navigation bars translucent; older versions
        // are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    @Override
    protected void onStop() {//离开时关闭页面
        // Opening Adout stops this screen and so finishes it; pressing back from Adout then goes
        // to the screen that opened this one.
        finish();
        super.onStop();
    }

}
