/*
 * Lets the user edit name, ID card number, phone number and sex, then posts them with the stored
 * session to the GetUserSelfListUpdate endpoint. The values passed in the starting intent appear
 * only as hints, so the fields start empty and must be typed in full before saving. Saving checks
 * field lengths and that a sex is chosen, shows a progress dialog and validates the ID number
 * through Shenfen.IDCardValidate. Only then is a Volley request queued; a successful reply either
 * returns to the caller or opens MainActivity. The screen finishes whenever it is stopped.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;
import com.example.enjoyor.util.Shenfen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户个人信息修改界面
 * 需要用的接口  GetUserSelfListUpdate
 */

public class Man_data extends Activity implements View.OnClickListener {
    private EditText name, id_num, iphone_num;
    private View baocun, back_com;
    private RadioButton man, woman;
    private JSONObject jsonobigec;
    private ProgressDialog_util progressDialog_util;
    /**
     * Stays null until a radio button is tapped, which blocks saving. It is set to "1" for man_nan
     * and "0" for man_nv.
     */
    private String Sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.man_data);
        name = (EditText) findViewById(R.id.name_t);
        id_num = (EditText) findViewById(R.id.id_num);
        baocun = findViewById(R.id.baocun);
        back_com = findViewById(R.id.back_com);
        iphone_num = (EditText) findViewById(R.id.iphone_num);
        Intent intent = getIntent();
        // Extras are set as hints, not text, so getText() on these fields holds only what the user
        // types.
        name.setHint(intent.getStringExtra("name"));
        id_num.setHint(intent.getStringExtra("id_card"));
        iphone_num.setHint(intent.getStringExtra("phone_num"));
        back_com.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baocun.setOnClickListener(this);
        man = (RadioButton) findViewById(R.id.man_nan);
        woman = (RadioButton) findViewById(R.id.man_nv);
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        progressDialog_util = new ProgressDialog_util(this);
    }

    @Override
    protected void onStop() {
        // Finishing on every stop means that leaving the screen, even for another app, discards
        // any typed input.
        finish();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man_nan:
                // The two buttons are kept exclusive by hand: each click unchecks the other button
                // before checking itself.
                woman.setChecked(false);
                man.setChecked(true);
                Sex = "1";
                break;
            case R.id.man_nv:
                man.setChecked(false);
                woman.setChecked(true);
                Sex = "0";
                break;
            case R.id.baocun://保存按钮  对界面的值进行保存
                // Example: a 17-character ID, a 10-digit phone or no chosen sex shows the toast
                // and sends nothing. Only an 18-character ID and an 11-character phone, with a sex
                // chosen, get past this check.
                if (name.getText() == null || id_num.getText() == null || id_num.getText().length() != 18 || iphone_num.getText().length() != 11||Sex==null) {
                    Toast.makeText(this, "为了您的权益，请补全信息再报存", 1000).show();
                    break;
                }
                /**
                 * 获取sission  用于保存数据
                 */
                SharedPreferences settings = getSharedPreferences("session", Context.MODE_PRIVATE);
                // Session and user id come from the private "session" preferences. A missing key
                // yields an empty string, which is sent unchanged.
                String session = settings.getString("session", "");
                String ures_id = settings.getString("ures_id", "");
                Map<String, String> map = new HashMap<String, String>();
                map.put("User_ID", ures_id);
                map.put("session", session);
                map.put("IdCard", id_num.getText().toString());
                map.put("PName", name.getText().toString());
                map.put("PhoneNumber", iphone_num.getText().toString());
                map.put("Sex", Sex);
                // The dialog is shown before the ID is validated, so the invalid-ID branch below
                // must dismiss it as well.
                progressDialog_util.show_myDialog();//动画
                String error=Shenfen.IDCardValidate(id_num.getText().toString());//通过对身份证号的验证，提示信息是否正确
                // An empty message from the validator lets the request go; any other text is
                // treated as an invalid ID number.
                if(error.equals("")){
                    jsonobigec = new JSONObject(map);
                    JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,
                            Http_util.GetUserSelfListUpdate, jsonobigec, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {//根据来源跳入填写页面或主页面
                            Log.e("wokaowo", response.toString());
                            // Any status but "1" (for example "602" for an expired session) saved
                            // nothing: the screen stays open and says so.
                            if (!"1".equals(response.optString("status"))) {
                                progressDialog_util.show_dismiss();
                                Toast.makeText(Man_data.this, "保存失败", 1000).show();
                                return;
                            }
                            // Tianxie.fromBooking equal to 1 returns to the booking's Tianxie, whose
                            // onRestart shows the saved data; any other value goes to MainActivity.
                            if (Tianxie.fromBooking == 1) {
                                Tianxie.fromBooking = 0;
                                finish();
                            } else {
                                Intent intent = new Intent(Man_data.this, MainActivity.class);
                                startActivity(intent);
                            }
                            Toast.makeText(Man_data.this, "保存成功", 1000).show();
                            progressDialog_util.show_dismiss();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures only close the dialog. No message is shown and the
                            // screen stays open with its input.
                            progressDialog_util.show_dismiss();
                        }
                    }

                    );

                    // The request is queued asynchronously; the listeners above run later, after
                    // this click handler has returned.
                    Request_into.into(Man_data.this).add(jsonObjectRequest);
                    break;
                }else{
                    progressDialog_util.show_dismiss();
                    Toast.makeText(this, "身份证号码输入有误", 1000).show();
                    break;
                }

        }
    }

}
