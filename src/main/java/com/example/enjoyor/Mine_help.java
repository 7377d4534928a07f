package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Mine_help_adapter;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面的常见问题模块进入的常见问题界面
 */
public class Mine_help extends Activity implements AdapterView.OnItemClickListener {
    private JSONObject json_util;
    private Map<String, String> map;
    private List<String> list_title, list_faqid;
    private ImageView null_icon;//无数据时显示的图片
    private ListView help_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_help);
        help_list = (ListView) findViewById(R.id.help_list);//获得控件
        null_icon = (ImageView) findViewById(R.id.null_icon);
        help_list.setOnItemClickListener(this);
        // list_title holds titles and list_faqid holds FAQ ids. Items at the same index belong
        // together, so a list position maps to its id.
        list_title = new ArrayList<String>();
        list_faqid = new ArrayList<String>();
        SharedPreferences settings = getSharedPreferences("session", Context.MODE_PRIVATE);
        String session = settings.getString("session", "");//获取session
        map = new HashMap<String, String>();
        map.put("session", session);
        map.put("UsedFor", "患者");
        json_util = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.GetFAQ, json_util,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("wokao", response.toString());
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = response.getJSONArray("result");
                            // isNull is true when status is missing or JSON null. The list is filled
                            // only in that case, and only from a reply with a result.
                            if (response.isNull("status")) {
                                jiexi_utli(jsonArray);//解析后的数据与adapter捆绑在一起 列表化
                                Log.e("wokao", response.toString());
                                help_list.setAdapter(new Mine_help_adapter(Mine_help.this, list_title));
                                // null_icon stays visible on a network error or when the response
                                // carries a status or no result.
                                null_icon.setVisibility(View.GONE);//有数据时隐藏空白图片
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("wokao", error.toString());
            }
        }

        );
        // 20000 ms timeout, 1 retry, backoff multiplier 1f, so the retry also waits 20 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        Request_into.into(Mine_help.this).add(jsonObjectRequest);
    }

    public void name() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Mine_help.this, Help_xiangqing.class);
        // The clicked position indexes list_faqid, which must line up with list_title. The FAQID
        // travels under the key "wokao".
        intent.putExtra("wokao", list_faqid.get(position));
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both fields are read before either is added, so an item missing a key is skipped whole and
     * the titles stay in line with their ids.
     */
    private void jiexi_utli(JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            try {
                String title = json.getJSONObject(i).getString("Title");
                list_faqid.add(json.getJSONObject(i).getString("FAQID"));
                list_title.add(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
