/*
 * Lists the user's messages. onCreate posts the stored session and user id to the GetMessage
 * endpoint. When the reply carries a result array, each item becomes a New_data holding its
 * notification type and creation time. The list view then gets a Mine_new_adapter over those items
 * and the empty-state image is hidden; without a result array the image stays and no adapter is
 * set. The screen finishes whenever it is stopped.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Mine_new_adapter;
import com.example.enjoyor.data.New_data;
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
 * 我的消息界面
 */

public class Mine_new extends Activity {
    private JSONObject json_util;
    private Map<String, String> map;
    private List<New_data> list;
    private New_data new_data;
    private ListView list_new;
    private ImageView null_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_new);
        list_new = (ListView) findViewById(R.id.mine_new_list);
        null_img = (ImageView) findViewById(R.id.null_icon);
        /**
         * 获取session  user_id 用于请求消息
         */
        SharedPreferences settings = getSharedPreferences("session", Context.MODE_PRIVATE);
        String session = settings.getString("session", "");
        // Missing preference keys default to empty strings, which are sent unchanged.
        String ures_id = settings.getString("ures_id", "");

        list = new ArrayList<New_data>();
        map = new HashMap<String, String>();
        map.put("session", session);
        map.put("User_ID", ures_id);
        json_util = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.GetMessage, json_util,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("wokao", response.toString());
                        JSONArray jsonArray = null;
                        try {
                            // A reply without "result" leaves jsonArray null, so the block below
                            // is skipped and null_img stays visible.
                            jsonArray = response.getJSONArray("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonArray != null) {
                            try {
                                // A parse error stops the loop midway, but items already added are
                                // still shown. Example: with three items where the second lacks
                                // CreateTime, only the first is listed.
                                jiexi_utli(jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            null_img.setVisibility(View.GONE);
                            list_new.setAdapter(new Mine_new_adapter(Mine_new.this, list));

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("wokao", error.toString());
            }
        }

        );
        // Timeout of 20000 ms per attempt, Volley's default retry count and a backoff multiplier
        // of 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        Request_into.into(Mine_new.this).add(jsonObjectRequest);

    }

    public void name() {//设置状态栏

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onStop() {//离开时关闭页面
        // Because the screen finishes on stop, opening it again always builds a new list and sends
        // a new request.
        finish();
        super.onStop();
    }

    /**
     * Throws on the first item missing NotificationType or CreateTime, leaving the earlier items
     * in list.
     */
    private void jiexi_utli(JSONArray json) throws JSONException {
        for (int i = 0; i < json.length(); i++) {
            // A new object for each item keeps the list entries distinct even though the new_data
            // field is reused.
            new_data = new New_data();
            new_data.setNotificationType(json.getJSONObject(i).getString("NotificationType"));
            new_data.setCreateTime(json.getJSONObject(i).getString("CreateTime"));
            list.add(new_data);
        }
    }
}
