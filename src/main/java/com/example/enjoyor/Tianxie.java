/*
 * Shows a confirmation screen for an appointment or a same-day registration, and submits it.
 * onCreate reads a mode number from the Intent. It fills the date, time, department and price rows
 * from Intent extras and from static fields of other screens, then loads the user's profile into
 * the name, ID and phone rows. The confirm button does one of two things: it opens the profile
 * screen when the ID row is empty, or it posts the booking to an endpoint chosen by mode and opens
 * a result screen on success. Session and user ID come from the "session" preferences, and one
 * progress dialog spans the requests until a reply, an error or onStop closes it.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.data.Data_time_util;
import com.example.enjoyor.data.Doctor_details_data;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.ProgressDialog_util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both the back view and the confirm button use this activity as their click listener, so onClick
 * separates them by view id.
 */
public class Tianxie extends Activity implements View.OnClickListener{
	private View back;
	
	//判断
	private int panduan;
	
	private TextView affirm_ed;//标题
	//预约，挂号铜牌布局
	private TextView text_one;
	//预约，挂号底下的文字布局
	private TextView last_view;
	private TextView keshi;
	//预约，挂号底下的价格布局
	private View jiage_view;
	/**
	 * Request parameters. It starts as User_ID plus session for the profile load. name, name2 and
	 * the mode 3 to 5 click paths replace it, and onRestart posts whatever it holds at that
	 * moment.
	 */
	private Map<String, String> map;
	
	private TextView name;//姓名
	private TextView id_mun;//证件号
	private TextView phone_num;//手机号
	private String session;
	private ProgressDialog_util progressDialog_util;
	private Doctor_details_data doctor_data;
	private Data_time_util data_time_util;
	private Button now_yuyue;
	private TextView keshi_name;//科室
	private TextView riqi_data;//日期
	private TextView time_data;//时间
	private TextView jiage_num;//价格
	private JSONArray json;
	private JSONObject json_bz;
	private JSONObject json_duixia;
	//输出收款
	public static String jiage_a;
	String ures_id;
	private String status=null;
	/**
	 * Set to 1 only when confirm is pressed with an empty ID row, just before Man_data opens;
	 * nothing in this class resets it to 0.
	 */
	public static int fromBooking=0;//判断是否添加信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.affirm_new);
		
		now_yuyue=(Button) findViewById(R.id.now_yuyue);
		now_yuyue.setOnClickListener(this);
		
		
		back=findViewById(R.id.affirm_back);
		affirm_ed=(TextView) findViewById(R.id.affirm_ed);
		
		text_one=(TextView) findViewById(R.id.text_one);
		keshi=(TextView) findViewById(R.id.keshi);
		back.setOnClickListener(this);
		jiage_view=findViewById(R.id.jiage_view);
		name=(TextView) findViewById(R.id.huanzhe_name);
		id_mun=(TextView) findViewById(R.id.id_care);
		phone_num=(TextView) findViewById(R.id.shoujihao);
		keshi_name=(TextView) findViewById(R.id.keshi_name);
		
		riqi_data=(TextView) findViewById(R.id.riqi_data);
		time_data=(TextView) findViewById(R.id.time_data);
		jiage_num=(TextView) findViewById(R.id.jiage_num);
		
		last_view=(TextView) findViewById(R.id.last_view);
        Intent intent=getIntent();
		doctor_data=(Doctor_details_data) intent.getSerializableExtra("duixiang");
		panduan=intent.getIntExtra("panduan", 0);
		
        // Both values default to an empty string when they were never stored, and they are still
        // sent as-is.
        SharedPreferences settings = getSharedPreferences("session",Context.MODE_PRIVATE);  
        session = settings.getString("session", ""); 
        ures_id=settings.getString("ures_id", "");
        
		map = new HashMap<String, String>();
        
        map.put("User_ID", ures_id);
        map.put("session", session);
        //网络请求变量；

        if(panduan==2){
        	// Mode 2 builds its date from Doctor_details.month_day plus the doctor's weekday; the
        	// block after the mode branches then overwrites the date with the weekday alone.
        	now_yuyue.setText("立即预约");
	         text_one.setText("预约");
	         jiage_num.setText("0元");
	         last_view.setText("医生");
	         // The price row is reused for the doctor's name, which replaces the 0元 set two lines
	         // above.
	         jiage_num.setText(Recommend_list.doctor_name);
	         keshi_name.setText(Selestion_department.se_biaoz);
	         Log.e("wokao", "00000000000000");
			riqi_data.setText(Doctor_details.month_day+" "+doctor_data.getDayofweek().toString());
        }else if (panduan==1) {
        	text_one.setText("预约");
        	now_yuyue.setText("立即预约");
        	data_time_util=(Data_time_util) intent.getSerializableExtra("time_duixiang");
        	riqi_data.setText(Time_selesttion.month_day+" "+data_time_util.getDayofweek().toString());
			time_data.setText(data_time_util.getStart().toString());
			keshi_name.setText(Selestion_department.se_biaoz);
			jiage_view.setVisibility(View.GONE);
		}else if (panduan==3) {
			affirm_ed.setText("挂号成功");
			name_money("1", Selestion_department.regfcode, Selestion_department.deptid, "1");
			jiage_num.setText(jiage_a);
			now_yuyue.setText("立即挂号");
			text_one.setText("挂号");
			jiage_view.setVisibility(View.VISIBLE);
			keshi_name.setText(Selestion_department.se_biaoz);
			// Only the exact value "AM" gives 上午; any other value gives 下午.
			if(Half_day.half_day.equals("AM")){
				time_data.setText("上午");
			}else {
				time_data.setText("下午");
			}
			//得到当前星期
			Calendar c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is taken in GMT+8; for
			// example, a Wednesday gives "4", which maps to 星期三.
			String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
			 if("1".equals(mWay)){ 
				 mWay ="星期天";
				 } else if("2".equals(mWay)){
					 mWay ="星期一"; 
					 }else if("3".equals(mWay)){
						 mWay ="星期二"; 
					 }else if("4".equals(mWay)){ 
						 mWay ="星期三";
						 }else if("5".equals(mWay)){ 
							 mWay ="星期四";
							 }else if("6".equals(mWay)){ 
								 mWay ="星期五";
								 }else if("7".equals(mWay)){ 
									 mWay ="星期六";
									 } 
			riqi_data.setText(mWay);//String 型
		}else if (panduan==4) {
			// Mode 4 asks for the fee with class 2 and the recommended doctor's regfcode. The
			// price row shows the doctor's name instead, so the fee lives only in jiage_a.
			name_money("2", Recommend_list.regfcode, Selestion_department.deptid, "2");
			affirm_ed.setText("挂号成功");
			text_one.setText("挂号");
			now_yuyue.setText("立即挂号");
	         last_view.setText("医生");
	         jiage_num.setText(Recommend_list.doctor_name);
	         keshi_name.setText(Selestion_department.se_biaoz);
	         if(Half_day.half_day.equals("AM")){
	        	 time_data.setText("上午");
				}else {
					time_data.setText("下午");
				}
	      //得到当前星期
				Calendar c = Calendar.getInstance(); 
				c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
				String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
				 if("1".equals(mWay)){ 
					 mWay ="星期天";
					 } else if("2".equals(mWay)){
						 mWay ="星期一"; 
						 }else if("3".equals(mWay)){
							 mWay ="星期二"; 
						 }else if("4".equals(mWay)){ 
							 mWay ="星期三";
							 }else if("5".equals(mWay)){ 
								 mWay ="星期四";
								 }else if("6".equals(mWay)){ 
									 mWay ="星期五";
									 }else if("7".equals(mWay)){ 
										 mWay ="星期六";
										 }else {
											 mWay="一";
										 }
				 
				 // 将时间戳转换成日期
				 SimpleDateFormat format = new SimpleDateFormat("MM-dd");
	             // MainActivity.Time_chuo is read as epoch milliseconds and shown as month-day
	             // only, for example 03-14.
	             Long time=new Long(MainActivity.Time_chuo);
	             String d1= format.format(time); 
	        riqi_data.setText(d1);
	        Log.e("wokao", "cacacaacac a");
		}else if (panduan==5) {
			affirm_ed.setText("挂号成功");
			now_yuyue.setText("立即挂号");
			text_one.setText("挂号");
			//得到当前时间
			Time t=new Time();
				t.setToNow(); // 取得系统时间。 
				 int hour = t.hour; // 0-23小时 
			     // Hour and minute are joined without zero padding, so 09:05 shows as 9:5.
			     int minute = t.minute; //0-59分 
			jiage_view.setVisibility(View.VISIBLE);
				keshi.setText("姓名:");
				SimpleDateFormat format = new SimpleDateFormat("MM-dd");
				Long time=new Long(MainActivity.Time_chuo);
				String d= format.format(time); 
				keshi_name.setText(intent.getStringExtra("Dname"));
				//将当前时间显示在  时间 控件里面
				time_data.setText(hour+":"+minute);
				//得到当前星期
				Calendar c = Calendar.getInstance(); 
				c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
				String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK)); 
				 if("1".equals(mWay)){ 
					 mWay ="星期天";
					 } else if("2".equals(mWay)){
						 mWay ="星期一"; 
						 }else if("3".equals(mWay)){
							 mWay ="星期二"; 
						 }else if("4".equals(mWay)){ 
							 mWay ="星期三";
							 }else if("5".equals(mWay)){ 
								 mWay ="星期四";
								 }else if("6".equals(mWay)){ 
									 mWay ="星期五";
									 }else if("7".equals(mWay)){ 
										 mWay ="星期六";
										 } 
				// Date and weekday are joined without a space, for example 03-14星期四.
				riqi_data.setText(d+mWay);
			// Mode 5 asks for the fee with an empty code and department; the reply fills the price
			// row.
			name_money("3", "", "", "");
			Log.e("wokao", "renzhi");
		}
        // When a doctor extra is present, it overrides the date, time and department rows set by
        // any mode branch above.
        if(doctor_data!=null){
			riqi_data.setText(doctor_data.getDayofweek().toString());
			time_data.setText(doctor_data.getStartime().toString());
			keshi_name.setText(Selestion_department.se_biaoz);
		}
        progressDialog_util=new ProgressDialog_util(this);
        // Closed by the profile reply, its failure or name_money's reply, whichever comes first.
        progressDialog_util.show_myDialog();
        
    	// At this point the profile request sends only User_ID and session.
    	JSONObject jsonRequest = new JSONObject(map);//将参数以及值转化为json对象
        JsonObjectRequest  jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.GetModelDital,jsonRequest, 
        		new Response.Listener<JSONObject>() {
        			@Override
        			public void onResponse(JSONObject response) {
        				progressDialog_util.show_dismiss();
        				try {
							// The whole array is kept in the json field, and onRestart replaces it
							// on a later load.
							json=new JSONArray(response.getJSONArray("result").toString());//得到全部信息
							Log.e("wokaowo", response.toString());
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
                        // json stays null only if parsing failed here and no earlier reply set it;
                        // an empty result array asks for the personal data the same way.
                        if(json==null||json.length()==0){
                        	Toast.makeText(Tianxie.this, "请补充个人信息", 1000).show();
                        }else {
                        	
                        	try {
								// Only the first profile entry is shown. Each field is read in its
								// own try, so a missing key leaves only that row unchanged.
								json_bz=new JSONObject(json.getJSONObject(0).toString());
							} catch (JSONException e2) {
								e2.printStackTrace();
							}
                        	try {
    							name.setText(json_bz.getString("PName"));
    						} catch (JSONException e1) {
    							e1.printStackTrace();
    						}
                        	try {
								id_mun.setText(json_bz.getString("IdCard"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
                        	try {
								phone_num.setText(json_bz.getString("PhoneNumber"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
        			}
        			
        		}, new Response.ErrorListener() {
        			   @Override
        			   public void onErrorResponse(VolleyError error) {
        				  progressDialog_util.show_dismiss();
        				  Log.e("wokao", error.toString()); 
        			   }
				});
        // The request runs asynchronously, so onCreate returns before the profile rows are filled.
        Request_into.into(this).add(jsonObjectRequest);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.affirm_back:
			finish();
			break;
		case R.id.now_yuyue:
			//判断id
			if(id_mun.getText().toString().isEmpty()){
				fromBooking=1;
				Intent intent=new Intent(this,Man_data.class);
				startActivity(intent);
			}else {
				// Each request's reply or error closes this dialog, except the success path of
				// name_data2, where onStop closes it once Pay_success covers this screen.
				progressDialog_util.show_myDialog();
				if(panduan==2){
					name();
				}else if (panduan==1) {
					name2();
				}else if(panduan==3){
					map = new HashMap<String, String>();
					
					//获取当前的日期：
					 Calendar c = Calendar.getInstance(); 
					 c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
					 
					 
					 map.put("session", session);
					 map.put("User_ID", ures_id);
					 map.put("ampm", Half_day.half_day);
					 map.put("classid", "1");
					 // Sends the numeric weekday, 1 to 7 with Sunday first, not its name.
					 map.put("Dayofweek", String.valueOf(c.get(Calendar.DAY_OF_WEEK)));
					 // Department registration in mode 3 names no doctor, so the key is sent
					 // empty.
					 map.put("Doctor","");
					map.put("DeptId", Selestion_department.class_id);
					map.put("regfcode", Selestion_department.regfcode);
					Log.e("wokao", Selestion_department.regfcode);
					name_data(map);
			}else if (panduan==4) {
				map = new HashMap<String, String>();
				
				//获取当前的日期：
				 Calendar c = Calendar.getInstance(); 
				 c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
				 
				 
				 map.put("session", session);
				 map.put("User_ID", ures_id);
				 map.put("ampm", Half_day.half_day);
				 map.put("classid", "2");
				 map.put("Dayofweek", String.valueOf(c.get(Calendar.DAY_OF_WEEK)));
				 // Mode 4 differs from mode 3 only in class id 2, the recommended doctor's id and
				 // that doctor's regfcode.
				 map.put("Doctor", Recommend_list.doctor_id);
				map.put("DeptId", Selestion_department.class_id);
				map.put("regfcode", Recommend_list.regfcode);
				name_data(map);
	}else if (panduan==5) {
		map = new HashMap<String, String>();

		map.put("session", session);
		map.put("User_ID", ures_id);
		// Mode 5 sends only the session, the user ID and the selected doctor's id.
		map.put("Doctor", Community_register.Doctor_id);
		name_data2(map);
}
			
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onStop() {
		// Closes any dialog still open when the screen leaves view, such as one left by name_data2
		// after it opens Pay_success.
		progressDialog_util.show_dismiss();
		super.onStop();
	}
	/**
	 * Books the mode 2 slot held in doctor_data at InsertGh. It rereads session and user ID from
	 * preferences into locals rather than using the fields.
	 */
	public void name(){
		map = new HashMap<String, String>();
		 SharedPreferences settings = getSharedPreferences("session",Context.MODE_PRIVATE);  
	        String session = settings.getString("session", ""); 
	        String  ures_id=settings.getString("ures_id", "");
	        map.put("session", session);
	        map.put("Deptid", doctor_data.getDeptid());
	        map.put("dayofweek", doctor_data.getDayofweek());
	        map.put("starttime", doctor_data.getStartime());
	        map.put("Dr", doctor_data.getEmpid());
	        map.put("User_ID", ures_id);
	        map.put("Regno", doctor_data.getRegno());
	        map.put("Orid", doctor_data.getOrid());
	        json_duixia=new JSONObject(map);
	        // Shows the outgoing request JSON to the user as a toast.
	        Toast.makeText(this, json_duixia.toString(), 1000).show();
	        JsonObjectRequest  jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.InsertGh,json_duixia, 
	        		new Response.Listener<JSONObject>() {
	        			@Override
	        			public void onResponse(JSONObject response) {
	        				try {
								// Status 605 means this department is already booked that day, and
								// any other status counts as success. If status is missing, the
								// exception is caught, nothing opens, and the dialog is still
								// closed below.
								if(response.getString("status").equals("605")){
									Toast.makeText(Tianxie.this, "当天您已预约本科室，请勿重复预约", 1000).show();
								}else {
									Intent intent=new Intent(Tianxie.this,Accomplish_num.class);
									intent.putExtra("duixiang", doctor_data);
									intent.putExtra("class", "1");
									startActivity(intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
	        				progressDialog_util.show_dismiss();
	        			}
	        			
	        		}, new Response.ErrorListener() {
	        			   @Override
	        			   public void onErrorResponse(VolleyError error) {
	        				  Log.e("wokao", error.toString());
	        				  progressDialog_util.show_dismiss();
	        			   }
					});
	        Request_into.into(this).add(jsonObjectRequest);
	}
	/**
	 * Books the mode 1 time slot at InsertGhPT. Its dayofweek key carries
	 * Time_selesttion.month_day, and the date and time rows are reset from the slot.
	 */
	private void name2(){
		data_time_util=(Data_time_util) getIntent().getSerializableExtra("time_duixiang");
		map = new HashMap<String, String>();
		 SharedPreferences settings = getSharedPreferences("session",Context.MODE_PRIVATE);  
	        String session = settings.getString("session", ""); 
	        String  ures_id=settings.getString("ures_id", "");
	        map.put("session", session);
	        map.put("Deptid", data_time_util.getDeptid());
	        map.put("dayofweek", Time_selesttion.month_day);
	        map.put("starttime", data_time_util.getStart());
	        map.put("User_ID", ures_id);
	        map.put("Regno", data_time_util.getRegno());
	        map.put("Orid", data_time_util.getOrid());
	        riqi_data.setText(data_time_util.getDayofweek().toString());
	        time_data.setText(data_time_util.getStart().toString());
	        json_duixia=new JSONObject(map);
	        JsonObjectRequest  jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.InsertGhPT,json_duixia, 
	        		new Response.Listener<JSONObject>() {
	        			@Override
	        			public void onResponse(JSONObject response) {
	        				try {
								// As in name, 605 means the user already has a booking that day;
								// everything else opens Accomplish_num.
								if(response.getString("status").equals("605")){
									Toast.makeText(Tianxie.this, "您当天已经有预约,请选择其他日期", 1000).show();
								}else {
									Intent intent=new Intent(Tianxie.this,Accomplish_num.class);
									intent.putExtra("duixiang", doctor_data);
									intent.putExtra("class", "1");
									startActivity(intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
	        				Log.e("wokao", response.toString());
	        				progressDialog_util.show_dismiss();
	        			}
	        			
	        		}, new Response.ErrorListener() {
	        			   @Override
	        			   public void onErrorResponse(VolleyError error) {
	        				  Log.e("wokao", error.toString());
	        				  progressDialog_util.show_dismiss();
	        			   }
					});
	        Request_into.into(this).add(jsonObjectRequest);
	       // The first timeout is 1000 ms with one retry. The backoff multiplier is 0, so the
	       // retry also waits 1000 ms.
	       DefaultRetryPolicy policy = new DefaultRetryPolicy(1000, 1, 0.0F);
	       jsonObjectRequest.setRetryPolicy(policy);
	}
	//挂号钱
	public void name_money(String Class,String regfcode,String Deptid,String ClassId){
        // Looks up the registration fee at GetKfee. Only the session comes from preferences; the
        // other four keys are the arguments as given, including empty strings in mode 5.
        Map<String, String> map = new HashMap<String,String>();
        SharedPreferences settings = getSharedPreferences("session",Context.MODE_PRIVATE);  
        String session = settings.getString("session", "");  
         map.put("session", session);
         map.put("Class", Class);
         map.put("regfcode", regfcode);
         map.put("DeptId", Deptid);
         map.put("ClassId", ClassId);
        JSONObject jsonObject = new JSONObject(map); 
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.GetKfee,jsonObject, 
        		new Response.Listener<JSONObject>() {
        			@Override
        			public void onResponse(JSONObject response) {
        				Log.e("wokao", response.toString());
        				progressDialog_util.show_dismiss();
        				try {
							// The fee arrives in the status field; for example, "5" becomes "5元".
							// It is static so that name_data can forward it in mode 4.
							jiage_a=response.getString("status")+"元";
						} catch (JSONException e) {
							e.printStackTrace();
						}
        				// In mode 4 the price row holds the doctor's name, so the fee is not
        				// written there.
        				if(panduan!=4){
        					jiage_num.setText(jiage_a);
        				}
        			}
        			
        		}, new Response.ErrorListener() {
        			   @Override
        			   public void onErrorResponse(VolleyError error) {
        				  Log.e("wokao", error.toString()); 
        				  progressDialog_util.show_dismiss();
        			   }
        			  }
        		);
        Request_into.into(this).add(jsonObjectRequest);
    }
	/**
	 * Submits a mode 3 or 4 registration to K_registerYY and, on success, opens Pay_success with
	 * the price text and the returned PayOrderCode.
	 */
	public void name_data(Map<String, String> map){
		JSONObject jsonobject = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.K_registerYY, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						progressDialog_util.show_dismiss();
						
						String iString = null;
						try {
							 iString = response.getString("status");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// Status "2" means today's slots are gone and "605" means a duplicate
						// registration; any other status opens the payment screen.
						if(iString.equals("2")){
							Toast.makeText(Tianxie.this, "今天号源已完", 1000).show();
						}else if (iString.equals("605")) {
							Toast.makeText(Tianxie.this, "您已重复挂号", 1000).show();	
						}else {
							Intent intent=new Intent(Tianxie.this,Pay_success.class);
							// Mode 4 forwards jiage_a because its price row shows the doctor's
							// name.
							if(panduan==4){
								intent.putExtra("wokao", jiage_a);
								Log.e("wokao", jiage_a + "");
								try {
									intent.putExtra("wokao2", response.getString("PayOrderCode"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
							}else {
								// Modes 3 and 5 forward the price row text, which the fee reply
								// filled.
								intent.putExtra("wokao", jiage_num.getText().toString());
								try {
									intent.putExtra("wokao2", response.getString("PayOrderCode"));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							intent.putExtra("class", "1");
							startActivity(intent);
							Log.e("wokao", response.toString());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("wokao", error.toString());
					}
				});
		Request_into.into(this).add(jsonObjectRequest);
	}
	/**
	 * Submits a mode 5 registration to K_register. Any reply opens Pay_success without checking a
	 * status, and onStop is left to close the dialog.
	 */
	public void name_data2(Map<String, String> map){
		JSONObject jsonobject = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Http_util.K_register, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						Intent intent=new Intent(Tianxie.this,Pay_success.class);
						intent.putExtra("wokao", jiage_num.getText().toString());
						intent.putExtra("class", "1");
						try {
							intent.putExtra("wokao2", response.getString("PayOrderCode"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						startActivity(intent);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog_util.show_dismiss();
						Log.e("wokao", error.toString());
					}
				});
		// The first timeout is 10000 ms with one retry. The backoff multiplier is 1.0, so the
		// retry waits 20000 ms.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 1, 1.0F);
		jsonObjectRequest.setRetryPolicy(policy);
		Request_into.into(this).add(jsonObjectRequest);
	}
	@Override
	protected void onRestart() {
		// Reloads the profile when the user comes back, for example from Man_data. It posts the
		// current map, shows no dialog of its own, and closes the dialog only on a reply.
		JSONObject jsonRequest = new JSONObject(map);//将参数以及值转化为json对象
        JsonObjectRequest  jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Http_util.GetModelDital,jsonRequest, 
        		new Response.Listener<JSONObject>() {
        			@Override
        			public void onResponse(JSONObject response) {
        				progressDialog_util.show_dismiss();
        				try {
							json=new JSONArray(response.getJSONArray("result").toString());//得到全部信息
							Log.e("wokaowo", response.toString());
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
                        if(json==null||json.length()==0){
                        	Toast.makeText(Tianxie.this, "请补充个人信息", 1000).show();
                        }else {
                        	
                        	try {
								json_bz=new JSONObject(json.getJSONObject(0).toString());
							} catch (JSONException e2) {
								e2.printStackTrace();
							}
                        	try {
    							name.setText(json_bz.getString("PName"));
    						} catch (JSONException e1) {
    							e1.printStackTrace();
    						}
                        	try {
								id_mun.setText(json_bz.getString("IdCard"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
                        	try {
								phone_num.setText(json_bz.getString("PhoneNumber"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
        			}
        			
        		}, new Response.ErrorListener() {
        			   @Override
        			   public void onErrorResponse(VolleyError error) {
        				  Log.e("wokao", error.toString()); 
        			   }
				});
        Request_into.into(this).add(jsonObjectRequest);
		super.onRestart();
	}
}
