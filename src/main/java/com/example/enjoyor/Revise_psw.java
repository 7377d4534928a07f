/*
 * Lets a signed-in user change their password. The back view simply finishes the activity. Tapping
 * the save view (baocun) reads the old, new and repeated new password, checks them locally, and
 * only then posts them with the stored session and user id to Http_util.EditPassWord through the
 * Request_into queue. A progress dialog stays up until the request returns or fails. The response
 * status decides the outcome: "600" shows a failure toast, and "1" shows a success toast and opens
 * Login.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Revise_psw extends Activity implements View.OnClickListener {

    private View baocun;
    private EditText old_psw;
    private EditText new_pws;
    private EditText new_pws2;
    /**
     * Request body for the password change; onClick replaces it with a new map on every tap.
     */
    private Map<String,String> changer;
    private ProgressDialog_util progressDialog_util;
    private View back_fin;
    /**
     * The watcher on new_pws sets this to 1 whenever that field changes; nothing in this class
     * sets it back to 0.
     */
    private int passwordChanged=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.revise_psw);
        baocun = findViewById(R.id.baocun1);
        old_psw = (EditText) findViewById(R.id.old_pws);
        new_pws = (EditText) findViewById(R.id.new_pws);
        new_pws2 = (EditText) findViewById(R.id.new_pws2);
        back_fin= findViewById(R.id.back_fin);
        back_fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressDialog_util = new ProgressDialog_util(this);
        baocun.setOnClickListener(this);
        new_pws.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordChanged=1;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // A fresh map per tap, so each attempt sends only the current field values.
        changer = new HashMap<>();
        SharedPreferences settings = getSharedPreferences("session", MODE_PRIVATE);
        // Both values come from the "session" preferences file and default to the empty string
        // when absent; the user id is stored under the key "ures_id".
        String session = settings.getString("session", "");
        String user = settings.getString("ures_id", "");
        changer.put("session",session);
        changer.put("User_ID",user);
        changer.put("PwdOld",old_psw.getText().toString());
        // PwdNew is taken from the repeat field new_pws2; the check below requires it to equal
        // new_pws before anything is sent.
        changer.put("PwdNew",new_pws2.getText().toString());
        // The JSON is built before validation, but only the final else branch sends it.
        JSONObject jsonObject = new JSONObject(changer);
        // Only the old password and the repeat field are checked for emptiness here. An empty
        // new_pws with a non-empty new_pws2 fails the equality test below instead.
        if(old_psw.getText().toString().isEmpty()||new_pws2.getText().toString().isEmpty()){
            Toast.makeText(this,"密码输入有误请检查输入",1000).show();
        }else if(!(new_pws2.getText().toString().equals(new_pws.getText().toString()))||jsonObject.isNull("PwdNew")||jsonObject.isNull("PwdNew")){
            Toast.makeText(this,"两次密码输入有误 ",1000).show();
        }else{
            // Dismissed by both the success and the error listener.
            progressDialog_util.show_myDialog();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.EditPassWord, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog_util.show_dismiss();

                    Log.e("wokaowo",response.toString());
                    // The two status checks sit in separate try blocks. If "status" is missing,
                    // both throw JSONException and no toast is shown. Any status other than "600"
                    // or "1" is only logged.
                    try {
                        if (response.getString("status").equals("600")) {
                            Toast.makeText(Revise_psw.this, "修改密码失败", 1000).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (response.getString("status").equals("1")) {
                            Toast.makeText(Revise_psw.this, "修改密码成功", 1000).show();
                            // Login is started on top of this activity; this activity does not
                            // finish itself.
                            Intent intent = new Intent(Revise_psw.this,Login.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged, so the user sees no message beyond the dialog
                    // closing.
                    progressDialog_util.show_dismiss();
                    Log.e("wokao",error.toString());
                }
            });
            Request_into.into(this).add(jsonObjectRequest);
        }

    }

}
