/*
 * Shows the details of one department, identified by the "deptid" intent extra. onCreate posts the
 * stored session and this id to Http_util.GetDeptList. It fills the name, address, remark and
 * phone views from the response's top-level keys. The smile button opens Register_classify for the
 * same department. The back view finishes the activity, and so does onStop.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Subject_room extends Activity implements View.OnClickListener {
    private TextView subject_room;
    private TextView subject_text;
    private View view;
    private TextView TelPhone;
    private TextView hospital_addasser_text;
    private Button smileButton;
    private String deptid;
    private Map<String, String> map;
    private JSONObject jsonobject;
    private String session;

    /**
     * Starts at 0; nothing in this class changes it.
     */
    public static int biaozhi = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.subject_room);
        view = findViewById(R.id.back_view);
        subject_room = (TextView) findViewById(R.id.subject_room);
        hospital_addasser_text = (TextView) findViewById(R.id.hospital_addasser_text);
        subject_text = (TextView) findViewById(R.id.hospital_jies);
        smileButton = (Button) findViewById(R.id.smileButton);
        TelPhone = (TextView) findViewById(R.id.TelPhone);
        smileButton.setOnClickListener(this);
        view.setOnClickListener(this);
        deptid = getIntent().getStringExtra("deptid");
        SharedPreferences savedata = getSharedPreferences("session", MODE_PRIVATE);
        session = savedata.getString("session", "");
        map = new HashMap<String, String>();
        map.put("session", session);
        map.put("Deptid", deptid);
        jsonobject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.GetDeptList, jsonobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // All four fields are set in one try. A missing key stops the remaining ones: if
                // "Remark" is absent, the name and address are shown, but the remark and phone are
                // not.
                try {
                    subject_room.setText(response.getString("DeptName"));
                    hospital_addasser_text.setText(response.getString("DeptAddress"));
                    subject_text.setText(response.getString("Remark"));
                    TelPhone.setText(response.getString("TelPhone"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("renzhi", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error text is shown as a toast; the views keep their layout defaults.
                Toast.makeText(Subject_room.this, error.toString(), 1000).show();
            }
        });
        Request_into.into(Subject_room.this).add(jsonObjectRequest);
    }

    @Override
    protected void onStop() {
        // Finishing in onStop means that once another screen covers this one, such as
        // Register_classify, going back does not return here.
        finish();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.smileButton:
                Intent intent = new Intent(Subject_room.this, Register_classify.class);
                intent.putExtra("deptid", deptid);
                // "biaozhi" is sent as the string "1", not an int, so the receiver has to read it
                // with getStringExtra.
                intent.putExtra("biaozhi", "1");
                startActivity(intent);

                break;
        }
    }
}
