/*
 * Hosts the app's main screen: a bottom bar of four tabs, each swapping its own reused fragment
 * into the R.id.xianshi container. onCreate calls into() to bind the views and build the
 * fragments. It then shows the home fragment with its tab selected, records the launch time and
 * shows a toast when isNetworkAvailable finds no connected network. Each tab click first resets
 * all four icons and labels through img_into and then highlights its own. The static
 * UserFrement.astoo is set to 1 at start and read in onStop, which finishes the activity only when
 * it equals 2.
 */
package com.example.enjoyor;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.enjoyor.fragment.HealthFragment;
import com.example.enjoyor.fragment.Home_pager2;
import com.example.enjoyor.fragment.Phone_pay;
import com.example.enjoyor.fragment.UserFrement;
import com.example.enjoyor.http.Request_into;

/**
 * 主页面
 */

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private FragmentManager fragmentManager2;
    private FragmentTransaction fragmentTransaction2;
    private TextView centrality_string, health_string, onlien_string, home_page_text;//全局tv用于改变颜色
    private ImageView visit_img, onlien_img, health_img, centrality_img;//图片用于点击改变状态
    private View visit, onlien, health, centrality;//底部导航按钮

    /**
     * 应用上下文
     */
    private Context context;
    private Phone_pay phone_pay;//挂号界面
    private UserFrement userFrement;//个人中心界面
    private Home_pager2 home_pager2;//首页界面
    private HealthFragment healthFragment;//常逛界面
    /**
     * 启动时记录的时间点
     */
    public static long Time_chuo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // into() must run before everything below. It creates the fragments, binds the views and
        // sets context, and all of these are used later in this method; calling isNetworkAvailable
        // before it would pass a null context.
        into();

        /*打印屏幕尺寸*/
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        // Raw pixel size of the default display, used only for the two log lines.
        int W = mDisplay.getWidth();
        int H = mDisplay.getHeight();
        Log.i("Main", "Width = " + W);
        Log.i("Main","Height = " + H);

        // Set to 1 here, so onStop keeps this activity unless something sets astoo to 2 before the
        // activity is stopped.
        UserFrement.astoo = 1;
        // Wall-clock milliseconds at launch, readable from any class as MainActivity.Time_chuo.
        Time_chuo = System.currentTimeMillis();
        // Starts with the home icon selected, matching the home fragment committed just below.
        visit_img.setSelected(true);
        /**
         * 默认显示首页
         */
        fragmentManager2 = getSupportFragmentManager();
        fragmentTransaction2 = fragmentManager2.beginTransaction();
        fragmentTransaction2.replace(R.id.xianshi, home_pager2);
        fragmentTransaction2.commit();
        /**
         * 检查当前网络是否可用
         */
        if (!isNetworkAvailable(context)) {
            Toast.makeText(this, "网络不通，请检查您的网络连接", 1000).show();
        }


        // Called only for its effect. The object it returns, which other screens add requests to,
        // is discarded here.
        Request_into.into(this);
    }

    /**
     * 绑定界面组件
     */
    public void into() {
        centrality_string = (TextView) findViewById(R.id.centrality_string);
        health_string = (TextView) findViewById(R.id.health_string);
        onlien_string = (TextView) findViewById(R.id.onlien_string);
        home_page_text = (TextView) findViewById(R.id.home_page_text);
        /**
         * 初始化点击后跳入的界面
         */
        phone_pay = new Phone_pay();
        healthFragment = new HealthFragment();
        userFrement = new UserFrement();
        home_pager2 = new Home_pager2();
        //初始化界面
        visit = findViewById(R.id.visit);
        onlien = findViewById(R.id.onlien);
        health = findViewById(R.id.health);
        centrality = findViewById(R.id.centrality);
        //图片初始化
        visit_img = (ImageView) findViewById(R.id.home_page);
        onlien_img = (ImageView) findViewById(R.id.onlien_img);
        health_img = (ImageView) findViewById(R.id.health_img);
        centrality_img = (ImageView) findViewById(R.id.centrality_img);
        //点击事件
        visit.setOnClickListener(this);
        onlien.setOnClickListener(this);
        health.setOnClickListener(this);
        centrality.setOnClickListener(this);
        context = MainActivity.this.getApplicationContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab-to-fragment pairs: visit shows home_pager2, onlien shows healthFragment, health
            // shows phone_pay and centrality shows userFrement. Each replace reuses the instance
            // built once in into().
            case R.id.visit:
                /**
                 * 点击后对改变的控件及后跳界面进行赋值
                 */
            img_into();
            // The same fixed color value marks the active label in every case; img_into has just
            // set all four labels back to black.
            home_page_text.setTextColor(-14242581);
            visit_img.setSelected(true);
            fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.xianshi, home_pager2);
            fragmentTransaction2.commit();

            break;
            case R.id.onlien:
            img_into();
            onlien_string.setTextColor(-14242581);
            onlien_img.setSelected(true);
            fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.xianshi, healthFragment);
            fragmentTransaction2.commit();


            break;
            case R.id.health:
            img_into();
            health_string.setTextColor(-14242581);
            health_img.setSelected(true);
            fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.xianshi, phone_pay);
            fragmentTransaction2.commit();


            break;
            case R.id.centrality:
            img_into();
            centrality_string.setTextColor(-14242581);
            centrality_img.setSelected(true);
            fragmentManager2 = getSupportFragmentManager();
            fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.xianshi, userFrement);
            fragmentTransaction2.commit();

            break;
        }
    }

    /**
     * 初始化图片
     */
    public void img_into() {
        // Clearing every tab before one is highlighted leaves exactly one icon selected and one
        // label colored after any click.
        visit_img.setSelected(false);
        onlien_img.setSelected(false);
        health_img.setSelected(false);
        centrality_img.setSelected(false);
        home_page_text.setTextColor(Color.BLACK);
        onlien_string.setTextColor(Color.BLACK);
        health_string.setTextColor(Color.BLACK);
        centrality_string.setTextColor(Color.BLACK);
    }

    /**
     * 判断网络是否可用
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when the connectivity service exists, an active network is reported,
        // and that network is both connected and in the CONNECTED state. With no active network,
        // as in airplane mode, getActiveNetworkInfo yields null and the result is false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    public void name() {
        // From API 19 (KitKat) up, adds the numeric window flags and translucent navigation; on
        // older versions the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(2999);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    @Override
    protected void onStop() {//astoo 为 2 时关闭页面
        // Checked before super.onStop, so the activity is finished as it leaves the screen when
        // astoo is 2; any other value keeps it alive.
        if (UserFrement.astoo==2) {
            finish();
        }
        super.onStop();
    }
}
