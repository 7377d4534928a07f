/*
 * Lets the user choose ordinary or expert registration and opens the next screen. If the launching
 * intent has a "biaozhi" extra, its deptid is forwarded to Time_selesttion for ordinary or to
 * Recommend_list for expert. Without that extra, both choices open Selestion_department: the
 * static biaozhi is set to "1" or "2" first, and the expert choice also adds a "wokao" extra of 1.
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
 *
 *   选择挂号类型（普通/专家）
 *
 */

public class Register_classify extends Activity implements View.OnClickListener {

    private View view_back, common_view, expert_view;
    private Intent intent;

    /**
     * 挂号一些数据的标记
     */
    public static String biaozhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_classify);

        into_view();
    }

    private void into_view() {
        view_back = findViewById(R.id.back_view);
        common_view = findViewById(R.id.icon_common_view);
        expert_view = findViewById(R.id.icon_expert1_view);

        common_view.setOnClickListener(this);
        view_back.setOnClickListener(this);
        expert_view.setOnClickListener(this);
    }

    /**
     * 沉浸式状态栏的设置
     */
    public void name() {

        // The translucent status and navigation flags exist only from API 19 (KITKAT), which is
        // why the version is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                Register_classify.this.finish();
                break;
            case R.id.icon_common_view:

                // Only whether the extra is present decides the branch; its value is not used
                // here.
                if (getIntent().getStringExtra("biaozhi") != null) {

                    intent = new Intent(Register_classify.this,
                            Time_selesttion.class);

                    intent.putExtra("deptid",
                            getIntent().getStringExtra("deptid"));

                    startActivity(intent);

                } else {


                    intent = new Intent(Register_classify.this,
                            Selestion_department.class);

                    // Because biaozhi is static, it keeps "1" after this activity ends, until the
                    // other choice or another write changes it.
                    biaozhi = "1";

                    startActivity(intent);

                }

                break;

            case R.id.icon_expert1_view:

                if (getIntent().getStringExtra("biaozhi") != null) {

                    intent = new Intent(Register_classify.this,
                            Recommend_list.class);

                    // Recommend_list reads deptid from this extra for its request. No "astring"
                    // extra is added, so it requests with class id "2" and opens Doctor_details on
                    // a tap.
                    intent.putExtra("deptid",
                            getIntent().getStringExtra("deptid"));

                    startActivity(intent);

                } else {

                    intent = new Intent(Register_classify.this,
                            Selestion_department.class);

                    intent.putExtra("wokao", 1);

                    biaozhi = "2";

                    startActivity(intent);

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
