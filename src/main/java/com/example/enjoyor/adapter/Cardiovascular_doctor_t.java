/*
 * Builds doctor rows from list2, each with a name, a level, the single subject name passed to the
 * constructor, a specialty line and a round photo. Both the row count and the row data come from
 * list2. Photos go through one Volley ImageLoader built over the request queue from Request_into
 * and a BitmapCache, so requests for a URL already loaded can be answered from the cache. getView
 * inflates a new row and builds a new holder on each call.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.doublefi123.diary.widget.CircularImage;
import com.example.enjoyor.R;
import com.example.enjoyor.data.BitmapCache;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;
import com.example.enjoyor.util.Cardiovascular_util;
import com.example.enjoyor.util.Recommend_list_util;

import java.util.List;

public class Cardiovascular_doctor_t extends BaseAdapter {

	private Context context;
	private ViewHoldr viewholdr;
	private List<Cardiovascular_util> list;
	private String subjectName;
	List<Recommend_list_util> list2;
	private ImageLoader mImageLoader;

	public class ViewHoldr {
		private TextView hospital_name;
		private TextView doctor_name;
		private TextView jibie;
		private TextView subject_name;
		private TextView speciality;
		private CircularImage icon;
		private TextView position;
	}

	public Cardiovascular_doctor_t(Context context,
			List<Cardiovascular_util> list, List<Recommend_list_util> list2,
			String subject) {
		this.context = context;
		this.list = list;
		this.list2 = list2;
		this.subjectName = subject;
		// The loader is created once per adapter, so every row shares the same queue and bitmap
		// cache.
		mImageLoader = new ImageLoader(Request_into.into(context),
				new BitmapCache());
	}

	@Override
	public int getCount() {
		return list2.size();
	}

	@Override
	public Object getItem(int position) {
		return list2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		viewholdr = new ViewHoldr();
		Log.e("wokao", "000000000");
		View guanJ = LayoutInflater.from(context).inflate(
				R.layout.cardiovascular_doctor_item, null);
		viewholdr.doctor_name = (TextView) guanJ.findViewById(R.id.doctor_name);
		viewholdr.jibie = (TextView) guanJ.findViewById(R.id.jibie);
		viewholdr.hospital_name = (TextView) guanJ
				.findViewById(R.id.hospital_name_t);
		viewholdr.subject_name = (TextView) guanJ
				.findViewById(R.id.subject_name);
		viewholdr.speciality = (TextView) guanJ.findViewById(R.id.speciality);
		viewholdr.icon = (CircularImage) guanJ.findViewById(R.id.icon);
		// 图片缓冲
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewholdr.icon,
				android.R.drawable.ic_menu_rotate,
				android.R.drawable.ic_delete);
		// The listener puts ic_menu_rotate in the icon while no bitmap is available and ic_delete
		// if loading fails. The URL is Http_util.ip2 with the doctor's photo path appended.
		mImageLoader.get(Http_util.ip2 + list2.get(position).getPhoto(),
				listener);

		viewholdr.doctor_name.setText(list2.get(position).getName());
		viewholdr.jibie.setText(list2.get(position).getLevels());
		viewholdr.subject_name.setText(subjectName);
		// The specialty text is prefixed with the label "擅长：".
		viewholdr.speciality.setText("擅长：" +list2.get(position).getExpertiseMark());

		return guanJ;
	}

}
