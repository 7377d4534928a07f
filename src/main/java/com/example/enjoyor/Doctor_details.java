/*
 * Shows one doctor's bookable slots for the next seven days and lets the user pick one to book.
 * onCreate binds fourteen cells, a morning and an afternoon cell for each day column, and labels
 * each column with a date and weekday from time_shijian. It then posts a schedule request, and
 * jiexi sorts the reply into seven lists by the server's dayofweek. Tapping a cell runs
 * text_into1, which picks the list whose weekday matches the column label and refreshes its
 * counts, then text_into2, which splits that list into aligned morning and afternoon lists shown
 * in listView2. Tapping a row stores that record in the static doctor_details_data2, which the
 * booking button sends to Tianxie with the column's date.
 */
package com.example.enjoyor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.doublefi123.diary.widget.CircularImage;
import com.example.enjoyor.adapter.Time_data_adaoter;
import com.example.enjoyor.data.BitmapCache;
import com.example.enjoyor.data.Doctor_details_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Marking;
import com.example.enjoyor.util.ProgressDialog_util;
import com.example.enjoyor.util.Recommend_list_util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every click itself: the back arrow, the doctor header, the fourteen day-half cells and
 * the booking button go to onClick, and list rows go to onItemClick.
 */
public class Doctor_details extends Activity implements OnClickListener, OnItemClickListener {
	/**
	 * view_up to view_up7 are the morning cells and view_xa to view_xa7 the afternoon cells of the
	 * seven columns, in column order; into_txt binds them and into_clo recolors them.
	 */
	private View doctor_details, view_up, view_up2, view_up3, view_up4, view_up5, view_up6, view_up7, view_xa, view_xa2,
			view_xa3, view_xa4, view_xa5, view_xa6, view_xa7;
	/**
	 * Per column, text_time* shows the date, data_riqi* the weekday label that text_into1 matches,
	 * layou*_d the morning count and text_xa* the afternoon count; the layou*_d fields are
	 * TextViews, while R.id.layou*_d are the morning cells.
	 */
	private TextView hospital_name_t, text_time, text_time2, text_time3, text_time4, text_time5, text_time6, text_time7,
			text_xa, text_xa2, text_xa3, text_xa4, text_xa5, text_xa6, text_xa7, text_up, text_up2, text_up3, text_up4,
			text_up5, text_up6, text_up7, layou2_d, layou3_d, layou4_d, layou5_d, layou6_d, layou7_d, layou8_d, data_riqi,
			data_riqi2, data_riqi3, data_riqi4, data_riqi5, data_riqi6, data_riqi7, shanc;
	private JSONObject jsonObject;
	/**
	 * xia and shang hold the afternoon and morning records of the column last split by text_into2;
	 * map_data collects the records whose dayofweek is 1.
	 */
	private List<Doctor_details_data> map_data,  xia, shang;
	private List<List<Doctor_details_data>> list_utli_map;
	/**
	 * into() builds each parsed record here, and jiexi reads it on the next line to add it to a
	 * day list, so the two calls must stay paired.
	 */
	public static Doctor_details_data doctor_details_data;
	private Map<String, String> map1;
	private List<String> list_utli;
	private CircularImage icon;
	private ImageView imageview;
	/**
	 * Records whose dayofweek is 3.
	 */
	private List<Doctor_details_data> map_data3;
	/**
	 * Records whose dayofweek is 2.
	 */
	private List<Doctor_details_data> map_data2;
	private ListView listView2;
	/**
	 * map_data4 to map_data7 collect the records whose dayofweek is 4 to 7.
	 */
	private List<Doctor_details_data> map_data4, util, map_data5, map_data6, map_data7, map_data8;
	private Map<String, String> map2, map3, map4, map5, map6, map7;
	private List<Map<String, String>> listmap, listmap2, listmap3, listmap4, listmap5, listmap6, listmap7;
	/**
	 * list_day and list_weeb hold the seven date and weekday TextViews in column order, so
	 * onCreate can fill them by index from month and day.
	 */
	private List<TextView> list_weeb, list_day, up_haly, down_haly;
	/**
	 * month holds eight MM-dd dates and day the matching weekday labels; list_up and list_up_a are
	 * the morning start times and regno values, list_xa and list_up_b the afternoon ones,
	 * index-aligned with shang and xia.
	 */
	private List<String> month, day, list_up, list_xa, list_up_a, list_up_b;
	private List<Doctor_details_data> list_utlis;
	private TextView subject_name, doctor_name;
	private Button now;
	private ProgressDialog_util progressDialog_util;
	private Time_data_adaoter data_time;
	/**
	 * Both are set by name_jiexi on each call; afternoonCount is also its return value.
	 */
	private int morningCount = 0, afternoonCount = 0, slotIndex;
	/**
	 * Row position last tapped in the slot list; onStop puts it back to 200.
	 */
	public static int biaozhi = 200;
	private int selectedPeriod = 0; // 0=none, 1=morning, 2=afternoon
	/**
	 * Record chosen in the slot list, which the booking button sends on; it starts as an empty
	 * record in onCreate and becomes null in onStop.
	 */
	public static Doctor_details_data doctor_details_data2;
	private int periodBackup = 0;
	private Recommend_list_util util_data;
	private Marking marking;
	/**
	 * keshi is the department id from the intent, sent as Deptid; util_string is the date text of
	 * the column whose slots are listed.
	 */
	private String DoctorId, keshi, util_string;
	/**
	 * Date sent as the month extra; it is set only when util_string matches an entry of month,
	 * otherwise the previous value stays.
	 */
	public static String month_day = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, as the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctor_details_activty);
		doctor_details_data2 = new Doctor_details_data();
		listView2 = (ListView) findViewById(R.id.wokoa);
		subject_name = (TextView) findViewById(R.id.subject_name);
		now = (Button) findViewById(R.id.now_yuyue);
		imageview = (ImageView) findViewById(R.id.back_subscribe3);
		icon = (CircularImage) findViewById(R.id.icon);
		shanc = (TextView) findViewById(R.id.shanc);
		now.setOnClickListener(this);
		marking = new Marking();
		util = new ArrayList<Doctor_details_data>();
		doctor_name = (TextView) findViewById(R.id.doctor_name);
		doctor_details = findViewById(R.id.doctor_details);
		hospital_name_t = (TextView) findViewById(R.id.speciality);
		// into_txt must run before the listeners and texts below, since it binds the cell and
		// label views that onClick and text_into1 read.
		into_txt();
		// 开始获取上一个页面的数据
		Intent intent = getIntent();
		// util_data is the doctor record passed as the user extra; its level, name, expertise, id
		// and photo path fill the header and the request.
		util_data = (Recommend_list_util) intent.getSerializableExtra("user");
		keshi = intent.getStringExtra("deptid");
		hospital_name_t.setText(util_data.getLevels());
		doctor_name.setText(util_data.getName());
		shanc.setText(util_data.getExpertiseMark());
		// The department title comes from a static on Selestion_department, not from this intent.
		subject_name.setText(Selestion_department.se_biaoz);
		DoctorId = util_data.getEmpid();
		// 获取图片并显示
		RequestQueue Queue = Request_into.into(this);
		// Loads the photo asynchronously into the round icon, showing one system drawable while
		// loading and another on failure.
		ImageLoader mImageLoader = new ImageLoader(Queue, new BitmapCache());
		ImageListener listener = ImageLoader.getImageListener(icon, android.R.drawable.ic_menu_rotate,
				android.R.drawable.ic_delete);
		mImageLoader.get(Http_util.ip2 + util_data.getPhoto(), listener);
		// Clears the icon's background resource.
		icon.setBackgroundResource(0);
		imageview.setOnClickListener(this);
		doctor_details.setOnClickListener(this);
		progressDialog_util = new ProgressDialog_util(this);
		map1 = new LinkedHashMap<String, String>();
		map2 = new LinkedHashMap<String, String>();
		map3 = new LinkedHashMap<String, String>();
		map4 = new LinkedHashMap<String, String>();
		map5 = new LinkedHashMap<String, String>();
		map6 = new LinkedHashMap<String, String>();
		map7 = new LinkedHashMap<String, String>();
		listmap = new ArrayList<Map<String, String>>();
		listmap2 = new ArrayList<Map<String, String>>();
		listmap3 = new ArrayList<Map<String, String>>();
		listmap4 = new ArrayList<Map<String, String>>();
		listmap5 = new ArrayList<Map<String, String>>();
		listmap6 = new ArrayList<Map<String, String>>();
		listmap7 = new ArrayList<Map<String, String>>();
		map_data = new ArrayList<Doctor_details_data>();
		map_data2 = new ArrayList<Doctor_details_data>();
		map_data3 = new ArrayList<Doctor_details_data>();
		map_data4 = new ArrayList<Doctor_details_data>();
		map_data5 = new ArrayList<Doctor_details_data>();
		map_data6 = new ArrayList<Doctor_details_data>();
		map_data7 = new ArrayList<Doctor_details_data>();
		map_data8 = new ArrayList<Doctor_details_data>();
		listView2.setOnItemClickListener(this);
		// doctor_http only queues the request, and Volley delivers its reply after onCreate
		// returns; by then month, day and the weekday labels below are set, which jiexi needs in
		// order to match columns.
		doctor_http();
		month = new ArrayList<String>();
		day = new ArrayList<String>();
		// Fills month and day with eight entries each.
		time_shijian();
		// day.size() - 1 is 7 for the eight entries, so one date per column is shown; if tomorrow
		// is a Wednesday, column one shows tomorrow's MM-dd and 星期三, and column seven the
		// following Tuesday.
		for (int i = 0; i < day.size() - 1; i++) {
			list_day.get(i).setText(month.get(i));
			list_weeb.get(i).setText(day.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		// Each morning case rebuilds the column's lists, highlights the tapped cell, lists the
		// morning regno values and start times and sets selectedPeriod to 1; each afternoon case
		// does the same with the afternoon lists and 2, and every cell case records the column's
		// date in util_string.
		switch (v.getId()) {
		case R.id.back_subscribe3:
			finish();
			break;
		case R.id.layou2_d:
			// text_into1 refreshes this column's counts and returns its day list; text_into2 then
			// splits it, replacing list_up, list_up_a, shang and the rest before the adapter below
			// reads them.
			text_into2(text_into1(data_riqi, layou2_d, text_xa));
			util_string = text_time.getText().toString();
			// Resets all fourteen cells before one is highlighted, so only one cell stays marked.
			into_clo();
			view_up.setBackgroundColor(0xFF0087BF);
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			break;
		case R.id.layou3_d:
			into_clo();
			view_up2.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi2, layou3_d, text_xa2));
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			util_string = text_time2.getText().toString();
			break;
		case R.id.layou4_d:
			into_clo();
			view_up3.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi3, layou4_d, text_xa3));
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			util_string = text_time3.getText().toString();
			break;
		case R.id.layou5_d:
			into_clo();
			view_up4.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi4, layou5_d, text_xa4));
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			util_string = text_time4.getText().toString();
			break;
		case R.id.layou6_d:
			into_clo();
			view_up5.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi5, layou6_d, text_xa5));
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			util_string = text_time5.getText().toString();
			break;
		case R.id.layou7_d:
			into_clo();
			view_up6.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi6, layou7_d, text_xa6));
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			util_string = text_time6.getText().toString();
			break;
		case R.id.layou8_d:
			into_clo();
			view_up7.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi7, layou8_d, text_xa7));
			data_time = new Time_data_adaoter(this, list_up_a, list_up);
			listView2.setAdapter(data_time);
			util = shang;
			selectedPeriod = 1;
			util_string = text_time7.getText().toString();
			break;
		case R.id.layou2_d_xia:
			into_clo();
			view_xa.setBackgroundColor(0xFF0087BF);
			// Afternoon cells pass the same morning count TextView as the morning cells, since
			// text_into1 refreshes both counts of the column.
			text_into2(text_into1(data_riqi, layou2_d, text_xa));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time.getText().toString();
			break;
		case R.id.layou3_d_xia:
			into_clo();
			view_xa2.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi2, layou3_d, text_xa2));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time2.getText().toString();
			break;
		case R.id.layou4_d_xia:
			into_clo();
			view_xa3.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi3, layou4_d, text_xa3));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time3.getText().toString();
			break;
		case R.id.layou5_d_xia:
			into_clo();
			view_xa4.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi4, layou5_d, text_xa4));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time4.getText().toString();
			break;
		case R.id.layou6_d_xia:
			into_clo();
			view_xa5.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi5, layou6_d, text_xa5));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time5.getText().toString();
			break;
		case R.id.layou7_d_xia:
			into_clo();
			view_xa6.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi6, layou7_d, text_xa6));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time6.getText().toString();
			break;
		case R.id.layou8_d_xia:
			into_clo();
			view_xa7.setBackgroundColor(0xFF0087BF);
			text_into2(text_into1(data_riqi7, layou8_d, text_xa7));
			data_time = new Time_data_adaoter(this, list_up_b, list_xa);
			listView2.setAdapter(data_time);
			util = xia;
			selectedPeriod = 2;
			util_string = text_time7.getText().toString();
			break;
		case R.id.doctor_details:
			// Opens the doctor's detail page with the doctor id and photo path.
			Intent intent2 = new Intent(Doctor_details.this, Doctor_text.class);
			intent2.putExtra("d_id", util_data.getEmpid().toString());
			intent2.putExtra("url", util_data.getPhoto().toString());
			startActivity(intent2);
			break;
		case R.id.now_yuyue:
			Intent intent = new Intent(this, Tianxie.class);
			// doctor_details_data2 is null after onStop, and util_string holds the date of the cell
			// whose slots are listed.
			if (doctor_details_data2 == null || util_string == null) {
				Toast.makeText(this, "请选择时间", 1000).show();
				break;
			}
			// Looks up the column's date in month to set month_day; the date texts were filled
			// from month in onCreate.
			for (int i = 0; i < month.size(); i++) {
				if (util_string.equals(month.get(i))) {
					month_day = month.get(i);
				}
			}
			// dayofweek receives the date string; the record is the same object held in the day
			// list, so that list sees the change too.
			doctor_details_data2.setDayofweek(util_string);
			intent.putExtra("duixiang", doctor_details_data2);
			intent.putExtra("month", month_day);
			intent.putExtra("panduan", 2);
			// Covers the empty record made in onCreate, whose start time stays null until a row is
			// tapped.
			if (doctor_details_data2.getStartime() == null) {
				Toast.makeText(this, "请选择时间", 1000).show();
				break;
			}
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onStop() {
		// Drops the chosen record, so after returning to this screen a row must be tapped again
		// before booking.
		if (doctor_details_data2 != null) {
			doctor_details_data2 = null;
			System.gc();
		}
		biaozhi = 200;
		super.onStop();
	}

	// 获取JSON
	public void doctor_http() {
		// Body fields: the stored session (an empty string if none is saved), the department id,
		// Classid 2 and the doctor's id.
		Map<String, String> map = new HashMap<String, String>();
		SharedPreferences shared = getSharedPreferences("session", MODE_PRIVATE);
		String session = shared.getString("session", "");
		map.put("session", session);
		map.put("Deptid", keshi);
		map.put("Classid", "2");
		map.put("DoctorId", util_data.getEmpid().toString());
		JSONObject jsonRequest = new JSONObject(map);
		// The dialog is dismissed in both the response and the error listener.
		progressDialog_util.show_myDialog();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Http_util.GetDrListByDr,
				jsonRequest, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						JSONArray jsonArray = null;
						// A reply without the result array (an expired session) fills no column.
						try {
							jsonArray = response.getJSONArray("result");
							// jiexi fills the day lists and the column counts; a parse failure
							// part way keeps the records read up to that point.
							jiexi(jsonArray);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Log.e("wokao", response.toString() + "");
						text_into();
						progressDialog_util.show_dismiss();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("doct", error.toString());
					}
				});
		// Adding the request starts it; nothing is sent before this line.
		RequestQueue requestQueue = Request_into.into(this);
		requestQueue.add(jsonObjectRequest);

	}

	public void jiexi(JSONArray jsonArray) throws JSONException
	{
		// Each record's dayofweek, 1 to 7, picks its day list; a value outside 1 to 7 matches no
		// case and the record is dropped.
		for (int i = 0; i < jsonArray.length(); i++) {
			// jsonObject is a separate object parsed from the element's text and is used only to
			// read dayofweek; into() reads the array element itself.
			jsonObject = new JSONObject(jsonArray.get(i).toString());
			// 获取当前星期
			switch (Integer.parseInt(jsonObject.getString("dayofweek"))) {
			case 1:
				// into() leaves the new record in the static doctor_details_data, which the next
				// line adds.
				into(jsonArray.getJSONObject(i));
				map_data.add(doctor_details_data);
				break;
			case 2:
				into(jsonArray.getJSONObject(i));
				map_data2.add(doctor_details_data);
				break;
			case 3:
				into(jsonArray.getJSONObject(i));
				map_data3.add(doctor_details_data);
				break;
			case 4:
				into(jsonArray.getJSONObject(i));
				map_data4.add(doctor_details_data);
				break;
			case 5:
				into(jsonArray.getJSONObject(i));
				map_data5.add(doctor_details_data);
				break;
			case 6:
				into(jsonArray.getJSONObject(i));
				map_data6.add(doctor_details_data);
				break;
			case 7:
				into(jsonArray.getJSONObject(i));
				map_data7.add(doctor_details_data);
				break;
			}
		}
		Log.e("wokao1", map_data.size() + "");
		Log.e("wokao1", map_data2.size() + "");
		Log.e("wokao1", map_data3.size() + "");
		Log.e("wokao1", map_data4.size() + "");
		Log.e("wokao1", map_data5.size() + "");
		Log.e("wokao1", map_data6.size() + "");
		Log.e("wokao", map_data7.size() + "");
		// 获取当前星期呗约的人数
		text_into1(data_riqi, layou2_d, text_xa);
		text_into1(data_riqi2, layou3_d, text_xa2);
		text_into1(data_riqi3, layou4_d, text_xa3);
		text_into1(data_riqi4, layou5_d, text_xa4);
		text_into1(data_riqi5, layou6_d, text_xa5);
		text_into1(data_riqi6, layou7_d, text_xa6);
		text_into1(data_riqi7, layou8_d, text_xa7);
	}

	public void into(JSONObject jsonObject) throws JSONException {
		// A fresh object per call, so each list entry is a distinct record; startime must begin
		// with a two-digit hour for the later hour checks.
		doctor_details_data = new Doctor_details_data();
		doctor_details_data.setDeptid(jsonObject.getString("deptid"));
		doctor_details_data.setEmpid(jsonObject.getString("empid"));
		doctor_details_data.setOrid(jsonObject.getString("orid"));
		doctor_details_data.setRdn(jsonObject.getString("rdn"));
		doctor_details_data.setRegno(jsonObject.getString("regno"));
		doctor_details_data.setStartime(jsonObject.getString("startime"));
	}

	public void into_clo() {
		// Puts every cell back to the unselected color; callers then mark one cell with the
		// selected color.
		view_up.setBackgroundColor(0xFFA0C8E5);
		view_up2.setBackgroundColor(0xFFA0C8E5);
		view_up3.setBackgroundColor(0xFFA0C8E5);
		view_up4.setBackgroundColor(0xFFA0C8E5);
		view_up5.setBackgroundColor(0xFFA0C8E5);
		view_up6.setBackgroundColor(0xFFA0C8E5);
		view_up7.setBackgroundColor(0xFFA0C8E5);
		view_xa.setBackgroundColor(0xFFA0C8E5);
		view_xa2.setBackgroundColor(0xFFA0C8E5);
		view_xa3.setBackgroundColor(0xFFA0C8E5);
		view_xa4.setBackgroundColor(0xFFA0C8E5);
		view_xa5.setBackgroundColor(0xFFA0C8E5);
		view_xa6.setBackgroundColor(0xFFA0C8E5);
		view_xa7.setBackgroundColor(0xFFA0C8E5);
	}

	public void into_txt() {
		// Each cell's click goes to onClick, which tells the cells apart by view id.
		view_up = findViewById(R.id.layou2_d);
		view_up.setOnClickListener(this);
		view_up2 = findViewById(R.id.layou3_d);
		view_up2.setOnClickListener(this);
		view_up3 = findViewById(R.id.layou4_d);
		view_up3.setOnClickListener(this);
		view_up4 = findViewById(R.id.layou5_d);
		view_up4.setOnClickListener(this);
		view_up5 = findViewById(R.id.layou6_d);
		view_up5.setOnClickListener(this);
		view_up6 = findViewById(R.id.layou7_d);
		view_up6.setOnClickListener(this);
		view_up7 = findViewById(R.id.layou8_d);
		view_up7.setOnClickListener(this);
		view_xa = findViewById(R.id.layou2_d_xia);
		view_xa.setOnClickListener(this);
		view_xa2 = findViewById(R.id.layou3_d_xia);
		view_xa2.setOnClickListener(this);
		view_xa3 = findViewById(R.id.layou4_d_xia);
		view_xa3.setOnClickListener(this);
		view_xa4 = findViewById(R.id.layou5_d_xia);
		view_xa4.setOnClickListener(this);
		view_xa5 = findViewById(R.id.layou6_d_xia);
		view_xa5.setOnClickListener(this);
		view_xa6 = findViewById(R.id.layou7_d_xia);
		view_xa6.setOnClickListener(this);
		view_xa7 = findViewById(R.id.layou8_d_xia);
		view_xa7.setOnClickListener(this);
		up_haly = new ArrayList<TextView>();
		down_haly = new ArrayList<TextView>();
		list_weeb = new ArrayList<TextView>();
		list_day = new ArrayList<TextView>();
		list_utli = new ArrayList<String>();
		// 下午
		text_xa = (TextView) findViewById(R.id.data_riqi_d_xia);
		text_xa2 = (TextView) findViewById(R.id.data_riqi2_d_xia);
		text_xa3 = (TextView) findViewById(R.id.data_riqi3_d_xia);
		text_xa4 = (TextView) findViewById(R.id.data_riqi4_d_xia);
		text_xa5 = (TextView) findViewById(R.id.data_riqi5_d_xia);
		text_xa6 = (TextView) findViewById(R.id.data_riqi6_d_xia);
		text_xa7 = (TextView) findViewById(R.id.data_riqi7_d_xia);
		// 上午置顶数字
		layou2_d = (TextView) findViewById(R.id.data_riqi_d);
		layou3_d = (TextView) findViewById(R.id.data_riqi2_d);
		layou4_d = (TextView) findViewById(R.id.data_riqi3_d);
		layou5_d = (TextView) findViewById(R.id.data_riqi4_d);
		layou6_d = (TextView) findViewById(R.id.data_riqi5_d);
		layou7_d = (TextView) findViewById(R.id.data_riqi6_d);
		layou8_d = (TextView) findViewById(R.id.data_riqi7_d);
		// 日期
		text_time = (TextView) findViewById(R.id.riqi_text);
		text_time2 = (TextView) findViewById(R.id.riqi_text1);
		text_time3 = (TextView) findViewById(R.id.riqi_text3);
		text_time4 = (TextView) findViewById(R.id.riqi_text4);
		text_time5 = (TextView) findViewById(R.id.riqi_text6);
		text_time6 = (TextView) findViewById(R.id.riqi_text7);
		text_time7 = (TextView) findViewById(R.id.riqi_text8);

		// 星期
		data_riqi = (TextView) findViewById(R.id.data_riqi);
		data_riqi2 = (TextView) findViewById(R.id.data_riqi2);
		data_riqi3 = (TextView) findViewById(R.id.data_riqi3);
		data_riqi4 = (TextView) findViewById(R.id.data_riqi4);
		data_riqi5 = (TextView) findViewById(R.id.data_riqi5);
		data_riqi6 = (TextView) findViewById(R.id.data_riqi6);
		data_riqi7 = (TextView) findViewById(R.id.data_riqi7);
		// 日期和星期的控件列表
		list_day.add(text_time);
		list_day.add(text_time2);
		list_day.add(text_time3);
		list_day.add(text_time4);
		list_day.add(text_time5);
		list_day.add(text_time6);
		list_day.add(text_time7);
		list_weeb.add(data_riqi);
		list_weeb.add(data_riqi2);
		list_weeb.add(data_riqi3);
		list_weeb.add(data_riqi4);
		list_weeb.add(data_riqi5);
		list_weeb.add(data_riqi6);
		list_weeb.add(data_riqi7);

		up_haly.add(text_up);
		up_haly.add(text_up2);
		up_haly.add(text_up3);
		up_haly.add(text_up4);
		up_haly.add(text_up5);
		up_haly.add(text_up6);
		up_haly.add(text_up7);
		down_haly.add(text_xa);
		down_haly.add(text_xa2);
		down_haly.add(text_xa3);
		down_haly.add(text_xa4);
		down_haly.add(text_xa5);
		down_haly.add(text_xa6);
		down_haly.add(text_xa7);
	}

	public void view_colcr() {
		// Same fourteen-cell reset as into_clo.
		view_up.setBackgroundColor(0xFFA0C8E5);
		view_up2.setBackgroundColor(0xFFA0C8E5);
		view_up3.setBackgroundColor(0xFFA0C8E5);
		view_up4.setBackgroundColor(0xFFA0C8E5);
		view_up5.setBackgroundColor(0xFFA0C8E5);
		view_up6.setBackgroundColor(0xFFA0C8E5);
		view_up7.setBackgroundColor(0xFFA0C8E5);
		view_xa.setBackgroundColor(0xFFA0C8E5);
		view_xa2.setBackgroundColor(0xFFA0C8E5);
		view_xa3.setBackgroundColor(0xFFA0C8E5);
		view_xa4.setBackgroundColor(0xFFA0C8E5);
		view_xa5.setBackgroundColor(0xFFA0C8E5);
		view_xa6.setBackgroundColor(0xFFA0C8E5);
		view_xa7.setBackgroundColor(0xFFA0C8E5);
	}

	// 解析下午数
	public Integer name_jiexi(List<Doctor_details_data> map_data_s) {
		// Both counters restart at zero on each call, so the result covers only the list passed
		// in.
		morningCount = 0;
		afternoonCount = 0;
		for (int i = 0; i < map_data_s.size(); i++) {
			// The hour is the first two characters of startime: "08:30" gives 8 (morning), "14:00"
			// gives 14 (afternoon), and hour 12 raises neither counter.
			int hour = Integer.parseInt((map_data_s.get(i)).getStartime().substring(0, 2));
			if (hour < 12) {
				morningCount++;
			} else {
				if (hour > 12) {
					afternoonCount++;
				}
			}
		}
		// Callers derive the morning figure as size minus this value; for "08:30", "10:00" and
		// "14:00" it returns 1, and the column shows 2 and 1.
		return afternoonCount;
	}

	private void text_into() {
	}

	/*
	 * 按上午下午拆分时间段
	 */
	private void text_into2(List<Doctor_details_data> map_wokao) {
		// All six lists are replaced rather than cleared, so each call starts from empty.
		list_up = new ArrayList<String>();
		list_up_a = new ArrayList<String>();
		list_up_b = new ArrayList<String>();
		list_xa = new ArrayList<String>();
		shang = new ArrayList<Doctor_details_data>();
		xia = new ArrayList<Doctor_details_data>();
		for (int i = 0; i < map_wokao.size(); i++) {
			// 上班时间
			int hour = Integer.parseInt((map_wokao.get(i)).getStartime().toString().substring(0, 2));
			if (hour < 12) {
				list_up.add(map_wokao.get(i).getStartime());
				list_up_a.add(map_wokao.get(i).getRegno());
				shang.add(map_wokao.get(i));
			} else {
				if (hour > 12) {
					list_xa.add(map_wokao.get(i).getStartime());
					list_up_b.add(map_wokao.get(i).getRegno());
					xia.add(map_wokao.get(i));
				}
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		biaozhi = position;
		// position indexes the lists of the half currently shown: 1 the morning, 2 the afternoon
		// that onResume shows.
		if (selectedPeriod == 1) {
			// position is valid in shang and list_up because they are filled in step with the
			// lists the current adapter shows.
			doctor_details_data2 = shang.get(position);
			doctor_details_data2.setStartime(list_up.get(position));
		} else {
			doctor_details_data2 = xia.get(position);
			doctor_details_data2.setStartime(list_xa.get(position));
		}
		// Redraws the list rows.
		data_time.notifyDataSetChanged();

	}

	@SuppressLint("ShowToast")
	public void time_shijian() {
		// 往后推8天
		for (int i = 0; i < 8; i++) {
			// "MM-dd" gives month and day only, for the date row.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			// Int arithmetic stays in range: the largest value, for i = 7, is 8 × 86,400,000 =
			// 691,200,000, below 2^31 − 1.
			long dayMillis = 24 * 3600 * 1000 * (i + 1);
			// The offset is added to MainActivity.Time_chuo, so entry 0 lies one day after that
			// time.
			Long b = new Long(MainActivity.Time_chuo + dayMillis);
			String Time11 = sdf.format(b);
			Date date = new Date(b);
			// getDay() gives the date's own weekday, 0 meaning Sunday; the chain below maps it to
			// the column label.
			int s1 = date.getDay();
			String s2 = s1 + "";
			// month and day grow together, because getDay() always returns 0 to 6 and so one label
			// is added per date.
			month.add(Time11);
			if (s2.equals("0")) {
				day.add("星期日");
			} else {
				if (s2.equals("1")) {
					day.add("星期一");
				} else {
					if (s2.equals("2")) {
						day.add("星期二");
					} else {
						if (s2.equals("3")) {
							day.add("星期三");
						} else {
							if (s2.equals("4")) {
								day.add("星期四");
							} else {
								if (s2.equals("5")) {
									day.add("星期五");
								} else {
									if (s2.equals("6")) {
										day.add("星期六");
									}
								}
							}
						}
					}
				}
			}
		}
	}

	// 当前上下午可以被预约的人数
	/**
	 * 获取到数据放回来和对当前星期的人数解析
	 */

	public List<Doctor_details_data> text_into1(TextView layou, TextView down_text, TextView text_xia) {
		// Picks the day list by the column's weekday label: 星期日 maps to dayofweek 1 (map_data),
		// 星期一 to 2, and so on to 星期六 and 7. It writes the morning count (size minus afternoon)
		// into down_text and the afternoon count into text_xia, then returns the list; a label
		// matching none leaves both counts as they were and returns a new empty list.
		list_utlis = new ArrayList<Doctor_details_data>();
		// 上午
		if (layou.getText().toString().equals("星期日")) {
			// name_jiexi is called twice per branch, and each call recounts the same list, so both
			// values agree.
			down_text.setText(map_data.size() - name_jiexi(map_data) + "");
			list_utlis = map_data;
			text_xia.setText(name_jiexi(map_data) + "");
		} else {
			if (layou.getText().toString().equals("星期一")) {
				list_utlis = map_data2;
				down_text.setText(map_data2.size() - name_jiexi(map_data2) + "");
				name_jiexi(map_data2);
				text_xia.setText(name_jiexi(map_data2) + "");
			} else {
				if (layou.getText().toString().equals("星期二")) {
					list_utlis = map_data3;
					down_text.setText(map_data3.size() - name_jiexi(map_data3) + "");
					text_xia.setText(name_jiexi(map_data3) + "");
				} else {
					if (layou.getText().toString().equals("星期三")) {
						list_utlis = map_data4;
						down_text.setText(map_data4.size() - name_jiexi(map_data4) + "");
						name_jiexi(map_data4);
						text_xia.setText(name_jiexi(map_data4) + "");
					} else {
						if (layou.getText().toString().equals("星期四")) {
							list_utlis = map_data5;
							down_text.setText(map_data5.size() - name_jiexi(map_data5) + "");
							name_jiexi(map_data5);
							text_xia.setText(name_jiexi(map_data5) + "");
						} else {
							if (layou.getText().toString().equals("星期五")) {
								list_utlis = map_data6;
								down_text.setText(map_data6.size() - name_jiexi(map_data6) + "");
								name_jiexi(map_data6);
								text_xia.setText(name_jiexi(map_data6) + "");
							} else {
								if (layou.getText().toString().equals("星期六")) {
									list_utlis = map_data7;
									down_text.setText(map_data7.size() - name_jiexi(map_data7) + "");
									name_jiexi(map_data7);
									text_xia.setText(name_jiexi(map_data7) + "");
								}

							}
						}
					}
				}

			}
		}
		return list_utlis;
	}

	@Override
	protected void onResume() {
		// Every resume rebuilds the slot lists from the seventh column and shows its afternoon
		// slots, so the afternoon and that column's date are what a tapped row books. Before the
		// schedule response arrives the day lists are empty, so the list starts out empty.
		text_into2(text_into1(data_riqi7, layou8_d, text_xa7));
		// Built from the afternoon lists just filled; selectedPeriod 2 below makes onItemClick
		// read xia and list_xa to match.
		data_time = new Time_data_adaoter(this, list_up_b, list_xa);
		listView2.setAdapter(data_time);
		selectedPeriod = 2;
		util_string = text_time7.getText().toString();
		super.onResume();
	}
}
