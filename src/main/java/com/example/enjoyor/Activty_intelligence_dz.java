/*
 * Body map for picking a symptom region. A tap on a part of a male or female figure, front or
 * back, shows a popup list of options for that region, and picking one opens Activty_symptom_list
 * with the option as the "name" extra. onCreate calls into() to inflate the four detached figure
 * layouts and hook every region image to onClick, shows the male front, then get_https posts a
 * request whose reply get_json turns into map_lis, keyed by region name. onClick stores the
 * region's list in list_name2, which showp and the Popu_list adapter both read. The sex buttons
 * and change_icon swap which figure man_guge holds, tracked by sex and ZF_mian.
 */
package com.example.enjoyor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activty_intelligence_dz extends Activity implements View.OnClickListener {
	/**
	 * Static, so that Activty_symptom_list can read it. "1" is male and "2" is female, as the
	 * branches in onClick show. A new body map starts as male.
	 */
	public static String sex ="1";
	RelativeLayout change;
	ImageView	back_subscribe3;
	View view_man_back,view_wuman,view_wuman_back,view_man;
	RelativeLayout man_guge;
	int ZF_mian=0;
	/**
	 * list_name holds the eleven region keys in the order into() adds them, and get_json pairs key
	 * i with element i of the reply. list_name2 is the option list of the region last tapped,
	 * shared by showp, its item click and Popu_list.
	 */
	List<String> list_name = new ArrayList<String>(),list_name2;
	/**
	 * Filled only by get_json, so it is empty until the reply arrives and stays empty if the
	 * request fails.
	 */
	Map<String, List<String>> map_lis = new HashMap<String, List<String>>();
	/**
	 * Replaced by each call to showp.
	 */
	PopupWindow popupWindow = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.intelligence_dz);
		// The field is static and keeps whatever the last instance left, so it is set here to
		// match view_man shown below and ZF_mian at 0.
		sex = "1";
		back_subscribe3 = (ImageView) findViewById(R.id.back_subscribe3);
		back_subscribe3.setOnClickListener(this);
		man_guge = (RelativeLayout) findViewById(R.id.man_guge);
		man_guge .setOnClickListener(this);
		// Must run before the two lines below, since view_man stays null until into() inflates it.
		into();
		man_guge.removeAllViews();
		man_guge.addView(view_man);
		// Sent after the figure is shown; region taps before the reply find nothing in map_lis and
		// showp returns at once.
		get_https();

	}
	@Override
	public void onClick(View v) {
		// Each region id picks its option list by key at tap time, so it sees whatever map_lis
		// holds then. Several ids share a key, such as left_icon, right_icon and imageViewl all
		// using "手臂".
		switch (v.getId()) {
		case R.id.wuman_head:
			list_name2 = map_lis.get("头部");
			showp(v);
			break;
		case R.id.wuman_nack:
			list_name2= map_lis.get("头部");
			showp(v);
			break;
		case R.id.wuman_hread:
			list_name2= map_lis.get("手臂");
			showp(v);
			break;
		case R.id.wuman_chest:
			list_name2= map_lis.get("前胸");
			showp(v);
			break;
		case R.id.wuman_rigth_hread:
			list_name2= map_lis.get("手臂");
			showp(v);
			break;
		case R.id.wuman_abdomen:
			list_name2=  map_lis.get("腹部");
			showp(v);
			break;
		case R.id.lest_tui:
			list_name2 = map_lis.get("腿部");
			showp(v);
			break;
		case R.id.wuman_lowerlimbsleft:
			list_name2=map_lis.get("腿部");
			showp(v);
			break;

		case R.id.wkao:
			list_name2=map_lis.get("头部");
			showp(v);
			break;
		case R.id.neck_d:
			list_name2= map_lis.get("颈部");
			showp(v);
			break;
		case R.id.back_d:
			list_name2= map_lis.get("后背");
			showp(v);
			break;
		case R.id.back_waist:
			list_name2= map_lis.get("腰");
			showp(v);
			break;
		case R.id.examin_namecr:
			list_name2 = map_lis.get("臀部");
			showp(v);
			break;
		case R.id.imageViewr:
			list_name2 = map_lis.get("手臂");
			showp(v);
			break;
		case R.id.wuman_back_lowerlimbs_right:
			list_name2= map_lis.get("腿部");
			showp(v);
			break;
		case R.id.wuman_back_lowerlimbs_left:
			list_name2=map_lis.get("腿部");
			showp(v);
			break;
		case R.id.imageViewl:
			list_name2 = map_lis.get("手臂");
			showp(v);
			break;
		case R.id.head_icon:
			list_name2 = map_lis.get("头部");
			showp(v);
			break;
		case R.id.xiong:
			list_name2= map_lis.get("前胸");
			showp(v);
			break;
		case R.id.jin:
			list_name2=map_lis.get("手臂");
			showp(v);
			break;
		case R.id.fubu:
			list_name2= map_lis.get("腹部");
			showp(v);
			break;
		case R.id.left_icon:
			Log.e("wokao", "wokaop");
			list_name2=map_lis.get("手臂");
			showp(v);
			break;
		case R.id.right_icon:
			list_name2 = map_lis.get("手臂");
			showp(v);
			break;
		case R.id.kucha:
			list_name2 = map_lis.get("生殖部位");
			showp(v);
			break;
		case R.id.left_aactive:
			list_name2= map_lis.get("腿部");
			showp(v);
			break;
		case R.id.right_active:
			list_name2 = map_lis.get("腿部");
			showp(v);
			break;
		case R.id.limbs_lge:
			list_name2=map_lis.get("臀部");
			showp(v);
			break;
		case R.id.right_leg:
			list_name2 = map_lis.get("腿部");
			showp(v);
			break;
		case R.id.hand_back:
			list_name2=map_lis.get("手臂");
			showp(v);
			break;
		case R.id.back_icon_s:
			list_name2= map_lis.get("后背");
			showp(v);
			break;
		case R.id.lien_zou:
			list_name2= map_lis.get("腿部");
			showp(v);
			break;
		case R.id.back_lowewr_rigth:
			list_name2= map_lis.get("手臂");
			showp(v);
			break;
		case R.id.back_neck:
			list_name2= map_lis.get("手臂");
			showp(v);
			break;
		case R.id.back_haed_icon:
			list_name2 = map_lis.get("头部");
			showp(v);
			break;
		case R.id.back_subscribe3:
			finish();
			break;
		// Choosing a sex resets ZF_mian to 0, so the next change_icon tap shows the back of the
		// newly chosen figure; the two backgrounds swap to mark the choice.
		case R.id.nan_sex:
			man_guge.removeAllViews();
			man_guge.addView(view_man);
			ZF_mian=0;
			sex ="1";
			nan_sex.setBackgroundResource(R.drawable.bulc_z);
			nv_sex.setBackgroundResource(R.drawable.bulc_r);
			 break;
		case R.id.nv_sex:
			sex = "2";
			ZF_mian=0;
			man_guge.removeAllViews();
			man_guge.addView(view_wuman);
			nan_sex.setBackgroundResource(R.drawable.bulc_r);
			nv_sex.setBackgroundResource(R.drawable.bulc_z);
			 break;
		// ZF_mian picks the figure the next tap shows. For male, 0 shows the back (view_man_back) and 1
		// shows the front (view_man). For female, 0 shows view_wuman_back and 1 shows view_wuman.
		// Each branch flips it.
		case R.id.change_icon:
			Log.e("wokao", "wokao");
			if (ZF_mian==0&&sex.equals("1")) {//男
				man_guge.removeAllViews();
				man_guge.addView(view_man_back);
				ZF_mian=1;
			}else if (ZF_mian==1&&sex.equals("1")) {
				man_guge.removeAllViews();
				man_guge.addView(view_man);
				ZF_mian=0;
			}else if (ZF_mian==0&&sex.equals("2")) {//女
				man_guge.removeAllViews();
				man_guge.addView(view_wuman_back);
				ZF_mian=1;
			}else if (ZF_mian==1&&sex.equals("2")) {
				man_guge.removeAllViews();
				man_guge.addView(view_wuman);
				ZF_mian=0;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Posts a JSON body of three string fields to Http_util.GetIntelligence through the queue from
	 * Request_into. A reply goes to get_json; a failure is only logged, so map_lis stays empty and
	 * no region shows a popup.
	 */
	public void get_https() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Hospitalid", "0");
		map.put("Level", "1");
		map.put("CodeId", "0");
		JSONObject jsonRequest = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				Http_util.GetIntelligence, jsonRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e("zxin", response.toString());
						get_json(response);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("wokao", error.toString());
					}
				});
		Request_into.into(this).add(jsonObjectRequest);

	}
		/**
		 * Element i of the "result" array must hold a string field named list_name.get(i), whose
		 * value is split on commas. For example, element 0 with "头部": "a,b" stores ["a", "b"]
		 * under "头部". A missing key or a non-array "result" raises JSONException, which ends the
		 * loop there while earlier entries stay in map_lis.
		 */
		public void get_json(JSONObject jsonObject){
			try {
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				for(int i = 0;i<jsonArray.length();i++){
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					String[] arr = jsonObject1.getString(list_name.get(i)).split(",");	
					// Arrays.asList gives a fixed-size list backed by the split array. Pieces keep
					// any quotes or brackets, which the adapter and the item click strip.
					map_lis.put(list_name.get(i), Arrays.asList(arr));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("zxin", map_lis.size()+"");

		}
		/**
		 * Dims the whole window to alpha 0.5. The onDismiss listener restores it to 1. The popup
		 * is created focusable. A region whose key map_lis lacks (no answer yet, a failed request or
		 * a key the answer left out) shows no popup.
		 */
		public void showp(View v){
			if (list_name2 == null) {
				return;
			}
			// lp is kept final so the dismiss listener restores alpha on this same attributes
			// object.
			final WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.5f;
			getWindow().setAttributes(lp);
			View conview = LayoutInflater.from(this).inflate(R.layout.list_popu, null);
			ListView listView = (ListView) conview.findViewById(R.id.list_po);
			// The adapter reads list_name2 when it draws, not a copy taken here.
			listView.setAdapter(new Popu_list());
			popupWindow = new PopupWindow(conview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setTouchable(true);
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(Activty_intelligence_dz.this, Activty_symptom_list.class);
					// Quotes and square brackets are removed the same way as in Popu_list.getView,
					// so the extra matches the shown text; for example ["cough" becomes cough.
					intent.putExtra("name", list_name2.get(position).replace("\"", "").replace("]", "").replace("[", ""));
					startActivity(intent);

				}
			
			});
			// Measured sizes of the tapped view, not of the popup. With a width of 80 at x = 100,
			// the x offset is 100 + 40 - 40 = 100, the view's left edge; the y offset is the
			// view's top minus its own height.
			int viewWidth = v.getMeasuredWidth();
			int viewHeight = v.getMeasuredHeight(); 
			conview.setBackgroundResource(R.drawable.data_pow);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.data_pow));// 设置弹窗的背景
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			popupWindow.showAtLocation(v, Gravity.LEFT, location[0]+v.getWidth()/2-viewWidth/2,  location[1]-viewHeight);// 设置弹窗的显示位置
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
		}
		/**
		 * getCount reads list_name2, which showp has checked is non-null before the list is shown.
		 * getItem and getItemId return placeholders, and the item click uses only the position.
		 * getView inflates a new row on every call and ignores convertView.
		 */
		class Popu_list extends BaseAdapter{
			@Override
			public int getCount() {
				return list_name2.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = LayoutInflater.from(Activty_intelligence_dz.this).inflate(R.layout.item_department, null);
				TextView tv =(TextView) view.findViewById(R.id.tv);
				String astring = list_name2.get(position).replace("\"", "").replace("]", "").replace("[", "");
				tv.setText(astring);
				return view;
			}
			
		}
		
	/**
	 * Region images of the four figures, found by into() inside the inflated layouts.
	 */
	ImageView left_icon,xiong,fubu,left_active,kucha,jin,right_icon,right_active,head_icon,wkao,neck_d,back_d,back_waist,examin_namecr
	,wuman_head,wuman_nack,wuman_hread,wuman_chest,wuman_rigth_hread,wuman_abdomen,
	lest_tui,wuman_lowerlimbsleft,imageViewr,wuman_back_lowerlimbs_right,wuman_back_lowerlimbs_left,imageViewl;
	View man_one;
	TextView nan_sex,nv_sex;
	/**
	 * Fills list_name in the order get_json depends on, inflates the four figures with no parent,
	 * and registers this activity as click listener on each region image; onClick tells them apart
	 * by id. The same four view instances are reused on every swap, so listeners set here stay in
	 * place.
	 */
	public void into(){
		nv_sex = (TextView) findViewById(R.id.nv_sex);
		nan_sex = (TextView) findViewById(R.id.nan_sex);
		change = (RelativeLayout) findViewById(R.id.change_icon);
		nan_sex.setOnClickListener(this);
		change.setOnClickListener(this);
		nv_sex.setOnClickListener(this);
		man_one = findViewById(R.id.man_one);
		// The order here is the index contract with the reply's "result" array: changing it
		// misassigns every later option list.
		list_name.add("头部");//0
		list_name.add("前胸");//1
		list_name.add("后背");//2
		list_name.add("生殖部位");//3
		list_name.add("臀部");//4
		list_name.add("腿部");//5
		list_name.add("手臂");//6
		list_name.add("颈部");//7
		list_name.add("腹部");//8
		list_name.add("腰");//9
		list_name.add("皮肤");//10
		// Inflated detached, so the region images below must be searched inside each layout;
		// Activity.findViewById looks only in the content view.
		view_man_back = LayoutInflater.from(this).inflate(R.layout.back_man,null);
		view_wuman = LayoutInflater.from(this).inflate(R.layout.wuman_icon, null);
		view_wuman_back = LayoutInflater.from(this).inflate(R.layout.wuman_back, null);
		view_man = LayoutInflater.from(this).inflate(R.layout.man_ico, null);
		left_icon = (ImageView) view_man.findViewById(R.id.left_icon);//手臂//
		head_icon = (ImageView) view_man.findViewById(R.id.head_icon);//头部//
		jin= (ImageView) view_man.findViewById(R.id.jin);//手臂//
		xiong = (ImageView) view_man.findViewById(R.id.xiong);//前胸//
		right_icon = (ImageView) view_man.findViewById(R.id.right_icon);//手臂
		fubu= (ImageView) view_man.findViewById(R.id.fubu);//腹部//
		kucha = (ImageView) view_man.findViewById(R.id.kucha);//生殖部位//
		left_active= (ImageView) view_man.findViewById(R.id.left_aactive);//腿部//
		right_active = (ImageView) view_man.findViewById(R.id.right_active);//腿部//
		left_icon.setOnClickListener(this);
		head_icon.setOnClickListener(this);
		jin.setOnClickListener(this);
		xiong.setOnClickListener(this);
		right_icon.setOnClickListener(this);
		fubu.setOnClickListener(this);
		kucha.setOnClickListener(this);
		left_active.setOnClickListener(this);
		right_active.setOnClickListener(this);
		
		back_haed_icon = (ImageView) view_man_back.findViewById(R.id.back_haed_icon);//头部//
		back_neck = (ImageView) view_man_back.findViewById(R.id.back_neck);//手臂//
		hand_back = (ImageView) view_man_back.findViewById(R.id.hand_back);//手臂//
		back_icon_s = (ImageView) view_man_back.findViewById(R.id.back_icon_s);//后背//
		back_lowewr_rigth = (ImageView) view_man_back.findViewById(R.id.back_lowewr_rigth);//手臂//
		limbs_lge = (ImageView) view_man_back.findViewById(R.id.limbs_lge);//臀部//
		lien_zou= (ImageView) view_man_back.findViewById(R.id.lien_zou);//腿部//
		right_leg = (ImageView) view_man_back.findViewById(R.id.right_leg);//腿部//
		back_haed_icon.setOnClickListener(this);
		back_neck.setOnClickListener(this);
		hand_back.setOnClickListener(this);
		back_icon_s.setOnClickListener(this);
		back_lowewr_rigth.setOnClickListener(this);
		limbs_lge.setOnClickListener(this);
		lien_zou.setOnClickListener(this);
		right_leg.setOnClickListener(this);
		
		wuman_head = (ImageView) view_wuman.findViewById(R.id.wuman_head);
		wuman_nack = (ImageView) view_wuman.findViewById(R.id.wuman_nack);
		wuman_hread = (ImageView) view_wuman.findViewById(R.id.wuman_hread);
		wuman_chest= (ImageView) view_wuman.findViewById(R.id.wuman_chest);
		wuman_rigth_hread = (ImageView) view_wuman.findViewById(R.id.wuman_rigth_hread);
		wuman_abdomen = (ImageView) view_wuman.findViewById(R.id.wuman_abdomen);
		lest_tui= (ImageView) view_wuman.findViewById(R.id.lest_tui);
		wuman_lowerlimbsleft = (ImageView) view_wuman.findViewById(R.id.wuman_lowerlimbsleft);
		wuman_head.setOnClickListener(this);
		wuman_nack.setOnClickListener(this);
		wuman_hread.setOnClickListener(this);
		wuman_chest.setOnClickListener(this);
		wuman_rigth_hread.setOnClickListener(this);
		wuman_abdomen.setOnClickListener(this);
		lest_tui.setOnClickListener(this);
		wuman_lowerlimbsleft.setOnClickListener(this);
		
		wkao=(ImageView) view_wuman_back.findViewById(R.id.wkao);//头部
		neck_d=(ImageView) view_wuman_back.findViewById(R.id.neck_d);//颈部
		back_d=(ImageView) view_wuman_back.findViewById(R.id.back_d);//后背
		back_waist=(ImageView) view_wuman_back.findViewById(R.id.back_waist);//腰
		examin_namecr=(ImageView) view_wuman_back.findViewById(R.id.examin_namecr);//臀部
		imageViewr=(ImageView) view_wuman_back.findViewById(R.id.imageViewr);//手臂
		imageViewl=(ImageView) view_wuman_back.findViewById(R.id.imageViewl);//手臂
		wuman_back_lowerlimbs_right=(ImageView) view_wuman_back.findViewById(R.id.wuman_back_lowerlimbs_right);//腿部
		wuman_back_lowerlimbs_left=(ImageView) view_wuman_back.findViewById(R.id.wuman_back_lowerlimbs_left);//腿部
		wkao.setOnClickListener(this);
		neck_d.setOnClickListener(this);
		back_d.setOnClickListener(this);
		back_waist.setOnClickListener(this);
		examin_namecr.setOnClickListener(this);
		imageViewr.setOnClickListener(this);
		wuman_back_lowerlimbs_right.setOnClickListener(this);
		wuman_back_lowerlimbs_left.setOnClickListener(this);
		imageViewl.setOnClickListener(this);
		
		
		
		
	
	}
	
	/**
	 * Region images of the male back figure, found in view_man_back by into().
	 */
	ImageView back_haed_icon,back_neck,hand_back,back_icon_s,back_lowewr_rigth,limbs_lge,lien_zou,right_leg;
	
	
}
