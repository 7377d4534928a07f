/*
 * Binds a list of Kepu articles to rows, one row per article. Each call to getView inflates a new
 * populariztion_item row, fills in the title and content, and starts an image request through one
 * shared Volley ImageLoader backed by a BitmapCache. getItem returns null and getItemId returns 0,
 * so the adapter cannot be used to look items up.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.example.enjoyor.R;
import com.example.enjoyor.data.BitmapCache;
import com.example.enjoyor.data.Kepu;
import com.example.enjoyor.http.Http_util;
import com.example.enjoyor.http.Request_into;

import java.util.List;

public class Populariztion_adapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<Kepu> list_kepu;
	private ImageLoader mImageLoader;
	private TextView title_text;
	private TextView text_text;
	private ImageView qq_qietu1;
	private Context context;
	public Populariztion_adapter(Context context,List<Kepu> list_kepu){
		this.context=context;
		this.list_kepu=list_kepu;
		// Every row shares this loader. It uses the request queue returned by
		// Request_into.into(context) and caches decoded bitmaps in a BitmapCache.
		mImageLoader=new ImageLoader(Request_into.into(context), new BitmapCache());
	}


	@Override
	public int getCount() {
		return list_kepu.size();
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
		// A new row is inflated on every call, and convertView is not reused.
		View view =LayoutInflater.from(context).inflate(R.layout.populariztion_item, null);
		qq_qietu1=(ImageView) view.findViewById(R.id.qq_qietu1);
		title_text=(TextView) view.findViewById(R.id.title_text);
		text_text=(TextView) view.findViewById(R.id.text_text);
		// If the title or content is null, the toString() call throws a NullPointerException.
		title_text.setText(list_kepu.get(position).getArtTitle().toString());
		text_text.setText(list_kepu.get(position).getArtContent().toString());
		// Volley's stock listener shows ic_menu_rotate while the image loads and ic_delete if the
		// request fails.
		ImageListener listener=ImageLoader.getImageListener(qq_qietu1, android.R.drawable.ic_menu_rotate,android. R.drawable.ic_delete);
		// The URL is Http_util.ip2 with the article's image path appended directly, and no
		// separator is added between the two.
		mImageLoader.get(Http_util.ip2+list_kepu.get(position).getArtImg(), listener);
		return view;
	}

}
