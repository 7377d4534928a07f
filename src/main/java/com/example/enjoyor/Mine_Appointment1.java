/*
 * Shows the user's appointments in two tabs, not yet visited and visited. Each tab is a fragment
 * created once in intoview and swapped into R.id.father_view. The not-visited fragment is
 * committed first, with its underline lien1 showing and lien2 hidden. Each tab click swaps the
 * label colors, the underline and the fragment, and the title comes from the static
 * Autil.orderKind, read once when the screen is built.
 */
package com.example.enjoyor;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.enjoyor.fragment.Appointment_Notvitvis;
import com.example.enjoyor.fragment.Visited;
import com.example.enjoyor.util.Autil;

/**
 * 我的预约
 * Mine_Appointment1 界面
 * 用来盛放fagment工具
 *
 */
public class Mine_Appointment1 extends FragmentActivity implements View.OnClickListener {

    private View notview, vitis_de_view, lien1, lien2;
    private TextView not_text, vitis_ed, tiel_text;
    private FragmentManager fragmentManager2;
    private FragmentTransaction fragmentTransaction2;
    private Visited visited;
    private Appointment_Notvitvis notvitvis;


    //initview屏幕
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_appointment1);
        /**
         *新建布局
         */
        intoview();
    }

    //建view
    public void intoview() {
        // Both fragments are built once here and reused by every later replace in onClick.
        visited = new Visited();
        notvitvis = new Appointment_Notvitvis();
        fragmentManager2 = getSupportFragmentManager();
        fragmentTransaction2 = fragmentManager2.beginTransaction();
        fragmentTransaction2.replace(R.id.father_view, notvitvis);
        fragmentTransaction2.commit();
        //include_view 的布局
        notview = findViewById(R.id.not_visit_view);
        vitis_de_view = findViewById(R.id.visit_ed);
        tiel_text = (TextView) findViewById(R.id.tiel_text);
        vitis_de_view.setOnClickListener(this);
        notview.setOnClickListener(this);
        not_text = (TextView) findViewById(R.id.text_visit);
        vitis_ed = (TextView) findViewById(R.id.text_ed);
        lien1 = findViewById(R.id.lien1);
        lien2 = findViewById(R.id.lien2);
        // Only lien1 shows at start, matching the not-visited fragment committed above.
        lien2.setVisibility(View.GONE);
        // An orderKind of 2 titles the screen 我的挂号; any other value gives 我的预约.
        if (Autil.orderKind == 2) {
            tiel_text.setText("我的挂号");
        } else {
            tiel_text.setText("我的预约");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_visit_view://跳转fragment
            // The highlight and plain color values swap between the two labels; the visit_ed case
            // mirrors this one.
            not_text.setTextColor(0xff26aceb);//tv变色
            vitis_ed.setTextColor(0xff333333);//tv变色
            lien2.setVisibility(View.GONE);
            lien1.setVisibility(View.VISIBLE);
            fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.father_view, notvitvis);
            fragmentTransaction2.commit();
            break;
            case R.id.visit_ed:
            not_text.setTextColor(0xff333333);
            vitis_ed.setTextColor(0xff26aceb);
            lien2.setVisibility(View.VISIBLE);
            lien1.setVisibility(View.GONE);
            fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.father_view, visited);
            fragmentTransaction2.commit();
            break;
        }
    }


    public void name() {

        // On API 19 and above, makes the status and navigation bars translucent; nothing changes
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
