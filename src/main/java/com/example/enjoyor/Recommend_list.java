/*
 * Lists the doctors of one department, passed in as the deptid and keshinam extras, and a tap
 * opens either a registration form or a doctor's details. onCreate builds a local list of doctor
 * entries from the parallel arrays of Doctor_Technical_adta, then calls data_post. data_post's
 * listener fills list2 from the server and hands both lists to the adapter. When the launching
 * intent carries an "astring" extra, the screen runs in registration mode. In that mode it
 * requests the registration doctor list using Gh_class.biaozhi as class id and keeps only doctors
 * whose active value passes a filter; a tap stores the chosen doctor in static fields and opens
 * Tianxie. Without the extra, class id "2" is sent, every doctor is kept, and a tap opens
 * Doctor_details. post_gh posts a registration map to its own endpoint while a progress dialog is
 * shown.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.adapter.Cardiovascular_doctor_t;
import com.example.enjoyor.data.Doctor_Technical_adta;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Cardiovascular_util;
import com.example.enjoyor.util.Marking;
import com.example.enjoyor.util.ProgressDialog_util;
import com.example.enjoyor.util.Recommend_list_util;
import com.example.enjoyor.util.Recommend_util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家的列表
 */
public class Recommend_list extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * 医生名字
     */
    public static String doctor_name;
    /**
     * 医生id
     */
    public static String doctor_id;
    /**
     * 挂号号码
     */
    public static String regfcode;

    private static Cardiovascular_util ca1Util;

    private JSONObject jsonbiect;
    private ListView list1;
    private Cardiovascular_util cardiovascular;
    private Doctor_Technical_adta doctor_Technical_adta;
    /**
     * list holds the locally built entries, one per doctor_name entry. list2 holds the doctors
     * parsed from the server, and onItemClick reads it by position.
     */
    private List<Cardiovascular_util> list;
    private List<Recommend_list_util> list2;
    private View view;
    private Intent intent2;

    private String deptid, keshinam;
    private Marking marking;
    private TextView recommend_txt;

    private ImageView null_icon;

    private ProgressDialog_util pr;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recommend_list);

        Intent intent = getIntent();

        deptid = intent.getStringExtra("deptid");
        keshinam = intent.getStringExtra("keshinam");
        pr = new ProgressDialog_util(this);

        null_icon = (ImageView) findViewById(R.id.null_icon);

        // into must run first, because it creates doctor_Technical_adta and list, which the loop
        // below reads and fills.
        into();

        // Index i is also used on doctor_position, hospatl_name, technical_name and speciality, so
        // each of those arrays needs at least as many entries as doctor_name.
        for (int i = 0; i < doctor_Technical_adta.doctor_name.length; i++) {
            cardiovascular = new Cardiovascular_util();
            cardiovascular.setDoctor_name(doctor_Technical_adta.doctor_name[i]);
            cardiovascular.setPosition(doctor_Technical_adta.doctor_position[i]);

            cardiovascular
                    .setHospital_name(doctor_Technical_adta.hospatl_name[i]);
            cardiovascular.setSubject_name(doctor_Technical_adta.technical_name[i]);

            // 医生专长
            cardiovascular.setSpeciality(doctor_Technical_adta.speciality[i]);
            list.add(cardiovascular);

        }

        intent2 = getIntent();

        // Only the presence of the "astring" extra matters; its value is not read. In registration
        // mode, Gh_class.biaozhi, turned into a string, is sent as Classid to the registration
        // endpoint.
        if (intent2.getStringExtra("astring") != null) {
            data_post(Gh_class.biaozhi + "", Http_util.GetDrListByHosIdGH);

            Log.e("wokao", "eeeeeeeeeeeeeeeee");
        } else {
            data_post("2", Http_util.GetDrListByHosId);
            Log.e("wokao", "e");

        }


        list1.setOnItemClickListener(this);

    }

    private void into() {

        list1 = (ListView) findViewById(R.id.recommend_list_doctor);
        view = findViewById(R.id.back_now_recommend);
        recommend_txt = (TextView) findViewById(R.id.recommend_txt);

        // The title comes from Recommend_util.nam(); when it has no name, the title falls back to
        // "选择医生".
        if (Recommend_util.nam().getName() == null) {
            recommend_txt.setText("选择医生");

        } else {
            recommend_txt.setText(Recommend_util.nam().getName());
        }

        doctor_Technical_adta = new Doctor_Technical_adta();

        list = new ArrayList<Cardiovascular_util>();

        view.setOnClickListener(this);

        marking = new Marking();

        ca1Util = new Cardiovascular_util();

    }

    @Override
    public void onClick(View v) {
        Recommend_list.this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The mode is checked again on the same intent, so a tap follows the same branch that
        // chose the request.
        if (intent2.getStringExtra("astring") != null) {

            // The chosen doctor goes into static fields, which stay set after this activity
            // finishes until the next pick overwrites them. Tianxie is started with panduan 4.
            doctor_id = list2.get(position).getEmpid();

            regfcode = list2.get(position).getRegfcode();

            Intent intent = new Intent(Recommend_list.this, Tianxie.class);

            intent.putExtra("panduan", 4);

            doctor_name = list2.get(position).getName();
            startActivity(intent);

        } else {

            // The chosen Recommend_list_util is put under "user" both as a direct extra and
            // through the bundle, which putSerializable requires to be Serializable. deptid is
            // passed on as well.
            Bundle bundle = new Bundle();

            bundle.putSerializable("user", list2.get(position));

            Intent intent = new Intent(Recommend_list.this,
                    Doctor_details.class);

            doctor_name = list2.get(position).getName();
            intent.putExtra("user", list2.get(position));
            intent.putExtras(bundle);
            intent.putExtra("deptid", deptid);

            startActivity(intent);

        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 向服务器提交数据
     *
     * @param classid Classid 的值
     * @param url 请求的接口
     */
    private void data_post(String classid, String url) {
        // The body carries session (an empty string when none is stored), Deptid from the intent
        // and the given Classid. Mode 0 below is the value of MODE_PRIVATE.
        Map<String, String> map = new HashMap<String, String>();

        SharedPreferences settings = getSharedPreferences(
                "session", 0);
        // 调用SharedPreferences存储的值
        String session = settings.getString("session", "");

        map.put("session", session);
        map.put("Deptid", deptid);
        map.put("Classid", classid);

        jsonbiect = new JSONObject(map);
        // list2 is replaced before each request, so the results of a later call never mix with
        // earlier ones.
        list2 = new ArrayList<Recommend_list_util>();

        Log.e("wokao", jsonbiect.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonbiect,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing or null status means success. Any other status shows
                        // null_icon, and nothing is parsed.
                        if (response.isNull("status")) {

                            null_icon.setVisibility(View.GONE);
                            Log.e("wokao", response.toString());

                            JSONArray jsonarray = new JSONArray();

                            // A missing result leaves the empty array: no rows are added, the
                            // adapter is still set and the empty icon stays hidden.
                            try {
                                jsonarray = response.getJSONArray("result");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonarray.get(i)
                                            .toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                                // Each field is read in its own try, so a missing field is logged,
                                // its setter is skipped, and the rest of the entry is still
                                // filled.
                                Recommend_list_util recommend_util = new Recommend_list_util();

                                try {
                                    recommend_util.setName(jsonObject
                                            .getString("name"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    recommend_util.setExpertiseMark(jsonObject
                                            .getString("ExpertiseMark"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    recommend_util.setEmpid(jsonObject
                                            .getString("empid"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    recommend_util.setPhoto(jsonObject
                                            .getString("photo"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    recommend_util.setLevels(jsonObject
                                            .getString("Levels"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    recommend_util.setRegfcode(jsonObject
                                            .getString("regfcode"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Registration mode keeps only doctors whose active is "11" or
                                // equals Half_day.aoto. Example: three doctors with active "11", a
                                // value that matches neither, and Half_day.aoto keep the first and
                                // third, which become list2 positions 0 and 1.
                                if (intent2.getStringExtra("astring") != null) {

                                    try {
                                        recommend_util.setActive(jsonObject
                                                .getString("active"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    if (recommend_util.getActive().equals("11")
                                            || recommend_util.getActive()
                                            .equals(Half_day.aoto)) {

                                        list2.add(recommend_util);

                                    }
                                } else {

                                    list2.add(recommend_util);
                                }

                            }

                            Log.e("Parse", response.toString());
                            // 适配器里面显示
                            list1.setAdapter(new Cardiovascular_doctor_t(
                                    Recommend_list.this, list, list2,
                                    keshinam));

                        } else {
                            null_icon.setVisibility(View.VISIBLE);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged: no adapter is set and the empty icon is left as it is.
                Log.e("data_post", error.toString());
            }
        });

        Request_into.into(this).add(jsonObjectRequest);
    }

    /**
     * 直接挂号的POST请求
     *
     * @param map 传过来的参数
     */
    public void post_gh(Map<String, String> map) {

        // Both listeners dismiss the dialog, so it closes once a response or an error arrives.
        pr.show_myDialog();
        JSONObject jsonObject = new JSONObject(map);
        Log.e("wokao", jsonObject.toString());

        // Posts the map as JSON to the K_registerYY endpoint, and logs the response.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, Http_util.K_registerYY, jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        pr.show_dismiss();

                        Log.e("wokao", response.toString());

                        try {
                            if (response.getString("status").equals("1")) {

                            } else {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pr.show_dismiss();

                // On a network or server error, the dialog closes and a toast reports that this
                // department has no experts on duty today.
                Toast.makeText(Recommend_list.this, "此科室今天无排班专家", 1000)
                        .show();
                Log.e("wokao", error.toString());

            }
        });

        Request_into.into(this).add(jsonObjectRequest);
    }

}
