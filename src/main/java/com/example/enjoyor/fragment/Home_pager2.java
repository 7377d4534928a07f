/*
 * Builds the app's home screen as a Fragment. On create it reads the saved session and queues
 * Volley requests through Request_into for the home article list, the user's latest registration
 * record and the server's version marker, then binds and wires the tiles. Replies arrive on the
 * main thread, where they fill the article card or the registration card, or show an update
 * dialog. The fields map and jsonobject form the shared request body, so name_wokoa must run
 * before name(). Accepting the update binds DownloadWcsApkService, and the Handler turns download
 * messages into ProgressDialog changes.
 */
package com.example.enjoyor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.Flowsheet_liucheng;
import com.example.enjoyor.Get_report;
import com.example.enjoyor.Hospital_synopsis;
import com.example.enjoyor.Kepu_text;
import com.example.enjoyor.Keshi_calss;
import com.example.enjoyor.Login;
import com.example.enjoyor.Popularization;
import com.example.enjoyor.R;
import com.example.enjoyor.Subscribe_Activty;
import com.example.enjoyor.Register_classify;
import com.example.enjoyor.Selestion_department;
import com.example.enjoyor.adapter.Home_pagerAdapter;
import com.example.enjoyor.data.Appointment_data;
import com.example.enjoyor.data.Kepu;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.updata.DownloadWcsApkService;
import com.example.enjoyor.util.ICallbackResult;
import com.example.enjoyor.util.Autil;
import com.example.enjoyor.util.Panduan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_pager2 extends Fragment implements View.OnClickListener {
	private View view;// 布局的加载
	private View get_report;// 报告的查询
	private View nearby_view;// 跟首页的区科室的选择
	private View subject_room;// 进入到依科室诊间
	private ImageView banner_icon, qq_qietu1, null_icon;// qq截图
	private View home_subject;// 科普教育的专区
	private View flowsheet;// 流程单
	private TextView title_text, text_text;// 科普的数据TextView
	private TextView doctor_name, doctor_name_data, doctor_name_data1;// 个人信息的数据名字，医生，科室
	private TextView doctor_name_data2;
	private TextView position_text, time_data;// 个人信息的时间数据，还有位置数据
	private View kp_text, hospital_synopsis1;// 科普内容进入到新的页面，点击医院简介进入新的页面
	private ProgressDialog proDia;
	private ProgressDialog dialog3;
	private Home_pagerAdapter home_pageradapter;
	private String session = null;
	private TextView keshi;// 科室
	private List<Kepu> kepu;// 科普
	/**
	 * Request body shared by name_wokoa, man_data and geren: the session, User_ID read from the
	 * "ures_id" preference and IsOne fixed at "1".
	 */
	private Map<String, String> map;

	/**
	 * JSON form of map built in name_wokoa and reused as the body of the request in name().
	 */
	private JSONObject jsonobject;
	private Kepu kepu_duxiang;
	/**
	 * Scratch values reused across replies; each reply overwrites them.
	 */
	private JSONArray jsonArray = null;
	private JSONObject jsonObject = null;
	private JSONArray jsonArray1 = null;
	private Appointment_data appointment_data;
	private Context context;
	private DownloadWcsApkService.DownloadBinder binder;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_ERROR = 3;
	/**
	 * Root of external storage with a trailing slash, so a file name can be appended directly, as
	 * saveFileName does.
	 */
	public static String APKCachePath = Environment
			.getExternalStorageDirectory() + "/";

	private static final String saveFileName = APKCachePath + "enjoyor.apk";
	private String aString = null;
	/**
	 * These are msg.what codes for handler; together with DOWN_OVER (2) and DOWN_ERROR (3), all
	 * five stay distinct.
	 */
	private static final int SET_DOWNLOAD_MAX = 15;// 设置下载最大进度
	private static final int REFRESS_DOWNLOAD_PROGRESS = 16;// 刷新进度
	private static final int STOP_DOWNLOAD_APK = 17;// 停止下载
	/**
	 * isBinded follows the ServiceConnection callbacks; isDownloadOver turns true only on
	 * DOWN_OVER and back to false on any size or progress message.
	 */
	private boolean isBinded = false;// 判断服务开启还是关闭
	private boolean isDownloadOver = false;// 是否下载完成
	private boolean isStopDownload = false;// 是否停止下载
	private Long readLenth, totalLenth;// 已经读取的长度，总程度

	/**
	 * Created with the fragment on its own thread, so it can touch proDia directly; each case
	 * checks proDia for null because the dialog may be absent or already cleared by
	 * STOP_DOWNLOAD_APK.
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case REFRESS_DOWNLOAD_PROGRESS:

				if (proDia != null) {
					isDownloadOver = false;
					// msg.obj carries the bytes read so far as an Integer; integer division shows
					// it in kilobytes, so 5120 bytes shows as 5kb.
					int currentProgress = (Integer) msg.obj;

					proDia.setMessage("\u5bb8\u8e6d\u7b05\u675e\ufffd  " + (currentProgress / 1024) + "kb");
					proDia.setProgress(currentProgress);
				}
				break;
			case SET_DOWNLOAD_MAX:
				isDownloadOver = false;
				if ((proDia != null)) {
					// msg.obj is the total size in bytes and becomes the bar's maximum, so
					// progress values share the unit; 2097152 bytes gives a title ending in
					// 2048kb.
					int maxValue = (Integer) msg.obj;
					proDia.setMax(maxValue);
					proDia.setTitle("\u59dd\uff45\u6e6a\u6d93\u5b2d\u6d47\u93c2\u56e6\u6b22\u951b\u5c7e\ufffd\u8bf2\u53e1  " + maxValue / 1024 + "kb");
				}

				break;
			case DOWN_ERROR:
				if (proDia != null) {
					proDia.dismiss();
				}

				break;
			case DOWN_OVER:
				isDownloadOver = true;
				if (proDia != null) {
					proDia.dismiss();
				}
				break;
			case STOP_DOWNLOAD_APK:
				if (proDia != null) {
					proDia.dismiss();
				}
				// Dropping the reference makes later progress messages fall through their null
				// checks.
				proDia = null;
				isStopDownload = false;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		view = inflater.inflate(R.layout.home_pager, container, false);// 加载布局视图

		// 获取存储的账号
		SharedPreferences settings = getActivity().getSharedPreferences(
				"session", Context.MODE_PRIVATE);
		// Null when nothing is stored, so the tiles below open Login.
		session = settings.getString("session", null);
		// 存储的用户ID
		String user_id = settings.getString("ures_id", "");
		
		// map is filled before name_wokoa and into() because both requests build their bodies from
		// it.
		map = new HashMap<String, String>();
		map.put("session", session);
		map.put("User_ID", user_id);
		map.put("IsOne", "1");

		// With no saved session the article request is skipped and jsonobject stays unset.
		if (session != null) {
			name_wokoa();
		}
		// Also creates the empty kepu list that the article reply fills; that reply arrives later,
		// so the list exists by then.
		into();// 获取一些数据

		// Plain GET with no body; the reply's status field holds the server's current version
		// name.
		String url = Http_util.ip2 + "Api/UserApi/GetAndroidUpdate";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d("wokao", response.toString());
						PackageManager pm = getActivity().getPackageManager();
						PackageInfo pi = null;

						try {
							pi = pm.getPackageInfo(getActivity()
									.getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {

							e.printStackTrace();
						}

						int versionCode = pi.versionCode;
						String versionname = pi.versionName;

						Log.d("wokao", versionname + "versionname");
						
						try {
							// Any difference opens the dialog, not only a newer server value:
							// installed "1.0" against status "1.1" prompts, and so would "1.1"
							// against "1.0".
							if (!versionname.toString().equals(response.get("status").toString()))
							{
						     showNoticeDialog();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
					}
				});
		Request_into.into(getActivity()).add(jsonObjectRequest);
		return view;
	}

	// 加载widget
	public void into() {
		null_icon = (ImageView) view.findViewById(R.id.null_icon);// 为空的时候的图标
		flowsheet = view.findViewById(R.id.flowsheet);// 流程单
		kp_text = view.findViewById(R.id.kp_text);// 进入科普的新页面
		text_text = (TextView) view.findViewById(R.id.text_text1);// 科普的数据TextView
		title_text = (TextView) view.findViewById(R.id.title_text);// 科文的标题

		banner_icon = (ImageView) view.findViewById(R.id.banner_icon);// 点击进入医院简介

		get_report = view.findViewById(R.id.wode1);// 获取进入报告的视图

		nearby_view = view.findViewById(R.id.wode);// 预约就诊

		time_data = (TextView) view.findViewById(R.id.time_data);// 预约时间
		hospital_synopsis1 = view.findViewById(R.id.wode2);// 这是医院简介

		subject_room = view.findViewById(R.id.wode3);// 这是按科室预约

		home_subject = view.findViewById(R.id.home_subject);// 科普的专区

		position_text = (TextView) view.findViewById(R.id.position_text);// 医生的姓名

		doctor_name_data1 = (TextView) view
				.findViewById(R.id.doctor_name_data1);// 我的科室数据

		// 我的信息的TextView
		doctor_name = (TextView) view.findViewById(R.id.doctor_name);// 姓名

		doctor_name_data = (TextView) view.findViewById(R.id.doctor_name_data);// 科室
		banner_icon.setOnClickListener(this);// 点击进入新的页面
		view.findViewById(R.id.hospital_name).setOnClickListener(this);// 医院列表
		home_subject.setOnClickListener(this);
		hospital_synopsis1.setOnClickListener(this);
		nearby_view.setOnClickListener(this);
		get_report.setOnClickListener(this);
		subject_room.setOnClickListener(this);
		kp_text.setOnClickListener(this);
		flowsheet.setOnClickListener(this);
		// The name, department and time rows start hidden or empty until name() reports a record.
		doctor_name.setVisibility(View.GONE);// 隐藏姓名和科室
		doctor_name_data.setVisibility(View.GONE);
		position_text.setText("");
		time_data.setText("");
		qq_qietu1 = (ImageView) view.findViewById(R.id.qq_qietu1);
		kepu = new ArrayList<Kepu>();
		// name() runs last so every view its reply touches is already bound.
		name();
	}

	@Override
	public void onClick(View v) {

		// Every tile opens Login when session is null. Otherwise some tiles set
		// Autil.deptListKind (3, 1 or 2) before starting their page.
		switch (v.getId()) {

		case R.id.banner_icon:

			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				Intent intent5 = new Intent(getActivity(), Hospital_synopsis.class);
				startActivity(intent5);
			}
			break;
		case R.id.hospital_name:
			if (session == null) {
				startActivity(new Intent(getActivity(), Login.class));
			} else {
				startActivity(new Intent(getActivity(), Subscribe_Activty.class));
			}
			break;
		// man_data runs before the session check, so its request goes out even when no user is
		// logged in.
		case R.id.wode:
			man_data();

			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				Autil.deptListKind = 3;
				Intent intent = new Intent(getActivity(), Register_classify.class);
				startActivity(intent);
			}

			break;

		case R.id.wode1:
			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				Intent intent1 = new Intent(getActivity(), Get_report.class);
				startActivity(intent1);
			}

			break;
		case R.id.wode2:
			man_data();

			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {

				Autil.deptListKind = 1;
				geren(map);// 进来访问新的数据
				Intent intent2 = new Intent(getActivity(), Keshi_calss.class);
				startActivity(intent2);
			}

			break;
		case R.id.wode3:
			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				Autil.deptListKind = 2;
				Intent intent3 = new Intent(getActivity(), Selestion_department.class);
				intent3.putExtra("panduan", 3);// 告诉科室分类，这里是3

				startActivity(intent3);
			}

			break;

		case R.id.flowsheet:
			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), Flowsheet_liucheng.class);
				startActivity(intent);
			}

			break;
		case R.id.home_subject:

			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				// Nothing opens while the article list is empty, for example before name_wokoa's
				// reply arrives.
				if (kepu.size() > 0) {
					Intent intent4 = new Intent(getActivity(), Popularization.class);
					// The whole list goes as one Serializable extra under "woao"; kp_text below
					// sends only the first article under "wokao".
					intent4.putExtra("woao", (Serializable) kepu);
					startActivity(intent4);
				}
			}

			break;
		case R.id.kp_text:
			if (session == null) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				if (kepu.size() > 0) {
					Intent intent2 = new Intent(getActivity(), Kepu_text.class);
					intent2.putExtra("wokao", kepu.get(0));
					startActivity(intent2);
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 加载首页科普文章数据
	 */
	private void name_wokoa() {
		jsonobject = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				Http_util.GetXZDoctorWZ, jsonobject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Status "602" opens Login, but parsing still continues below.
							if (response.getString("status").equals("602")) {
								Intent intent = new Intent(getActivity(), Login.class);
								startActivity(intent);
							}
						} catch (JSONException e1) {

							e1.printStackTrace();
						}
						try {
							// getString throws when "result" is absent, which jumps to the outer
							// catch and leaves kepu unchanged.
							if (response.getString("result") != null) {
								Log.e("wokao", response.toString());
								try {
									jsonArray = new JSONArray(response.getJSONArray(
											"result").toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								// Articles are appended to kepu; a missing field in any element
								// throws into the outer catch, ending the loop with earlier
								// articles kept.
								for (int i = 0; i < jsonArray.length(); i++) {
									kepu_duxiang = new Kepu();
									jsonObject = new JSONObject(jsonArray
											.getJSONObject(i).toString());
									kepu_duxiang.setArtContent(jsonObject
											.getString("ArtContent"));
									kepu_duxiang.setArtImg(jsonObject
											.getString("ArtImg"));
									kepu_duxiang.setArtTitle(jsonObject
											.getString("ArtTitle"));
									kepu_duxiang.setCreateDate(jsonObject
											.getString("CreateDate"));
									kepu_duxiang.setDName(jsonObject
											.getString("DName"));
									kepu.add(kepu_duxiang);
								}

								// The home card shows element 0 of kepu; an empty result leaves it empty.
								if (kepu.size() > 0) {
									title_text.setText(kepu.get(0).getArtTitle());
									text_text.setText(kepu.get(0).getArtContent());
									name_img(kepu.get(0).getArtImg());
								}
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
				});
		Request_into.into(getActivity().getApplicationContext()).add(
				jsonObjectRequest);

	}

	private void session_name(String name) {

	}

	/**
	 * 
	 * 将科普图片加载成功
	 */
	public void name_img(String urlStirng) {

		// ArtImg is joined to Http_util.ip2 as is, so the stored value must be a path relative to
		// that base.
		String string = Http_util.ip2 + urlStirng;
		// Max width and height of 0 keep the decoded size, and RGB_565 uses two bytes per pixel
		// with no alpha; on error qq_qietu1 keeps its current image.
		ImageRequest imageRequest = new ImageRequest(string, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap response) {

				qq_qietu1.setImageBitmap(response);

			}
		}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		Request_into.into(getActivity()).add(imageRequest);
	}

	/**
	 * 获取个人挂号信息成功
	 */
	public void name() {

		// Posts jsonobject, the body name_wokoa built, so this reply depends on that earlier call.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				Http_util.GetMYK_register, jsonobject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("wokao", response.toString());
						try {
							// A reply without "result" (no records yet) lists nothing.
							jsonArray1 = new JSONArray(response
									.getJSONArray("result").toString());
							jiexi(jsonArray1);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						// A reply with no status, or a JSON null one, counts as a record and shows
						// the rows; any status value hides them and hands the reply to
						// Panduan.name.
						if (response.isNull("status")) {
							null_icon.setVisibility(View.GONE);

							doctor_name.setVisibility(View.VISIBLE);
							doctor_name_data.setVisibility(View.VISIBLE);
							time_data.setVisibility(View.VISIBLE);
						} else {
							doctor_name.setVisibility(View.GONE);
							doctor_name_data.setVisibility(View.GONE);
							time_data.setVisibility(View.GONE);
							Panduan.name(getActivity(), response);// 简单判断一行json
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						Log.e("wokao", error.toString());
					}
				});
		Request_into.into(getActivity().getApplicationContext()).add(
				jsonObjectRequest);

	}

	/**
	 * 解析可以未空的数据
	 * 
	 * @param jsonArray
	 */
	private void jiexi(JSONArray jsonArray) {
		JSONObject jsonObject = null;
		// Each record overwrites the same three views, so with two records the second one's DName,
		// DeptName and InDate stay shown.
		for (int i = 0; i < jsonArray.length(); i++) {
			appointment_data = new Appointment_data();
			try {
				jsonObject = new JSONObject(jsonArray.getJSONObject(i)
						.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Each field is read in its own try, so a missing key leaves only that view unchanged.
			try {
				position_text.setText(jsonObject.getString("DName"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				doctor_name_data1.setText(jsonObject.getString("DeptName"));
			} catch (JSONException e) {

				e.printStackTrace();
			}
			try {
				time_data.setText(jsonObject.getString("InDate"));
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a POST to GetModelDital from the given map, with a listener that only logs the reply.
	 */
	public void geren(Map<String, String> map) {
		JSONObject jsonRequest = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				Http_util.GetModelDital, jsonRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						Log.e("wokao", response.toString());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}

	// 进入到我的诊间查询到数据
	public void man_data() {

		// Posts map to GetModelDital and only logs the reply; nothing on screen changes.
		JSONObject jsonRequest = new JSONObject(map);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				Http_util.GetModelDital, jsonRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						Log.e("wokao", response.toString());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		Request_into.into(getActivity().getApplicationContext()).add(
				jsonObjectRequest);

	}

	/**
	 * Shown by the version check; the later button just closes it, while the update button binds
	 * the download service through conn.
	 */
	private void showNoticeDialog() {
		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		// 更新
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intentDownload = new Intent(getActivity(),
								DownloadWcsApkService.class);
						// BIND_AUTO_CREATE creates the service if needed; conn.onServiceConnected
						// then starts the download.
						getActivity().bindService(intentDownload, conn,
								Context.BIND_AUTO_CREATE);

					}
				});
		// 稍后更新
		builder.setNegativeButton(R.string.soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * Handed to the download binder in onServiceConnected; a "finish" result leads to no action
	 * here.
	 */
	private ICallbackResult callback = new ICallbackResult() {

		@Override
		public void OnBackResult(Object s) {
			if ("finish".equals(s)) {

			}
		}
	};

	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

			isBinded = false;
		}

		/**
		 * 获取服务对象时的操作
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// The cast ties this connection to DownloadWcsApkService; a binder of another type
			// would throw ClassCastException.
			binder = (DownloadWcsApkService.DownloadBinder) service;
			System.out.println("\u93c8\u5d85\u59df\u935a\ue21a\u59e9!!!");

			binder = (DownloadWcsApkService.DownloadBinder) service;

			System.out.println("\u93c8\u5d85\u59df\u935a\ue21a\u59e9!!!");

			// isBinded turns true only here and false again in onServiceDisconnected.
			isBinded = true;

			binder.addCallback(callback);

			binder.start();

		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

}
