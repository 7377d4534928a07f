/*
 * Shows a two-level drug list. There is one row for each letter in zimu, and each row holds a
 * nested MyListView backed by a Yaoping_adapter over the group at the same index in lei_list. The
 * two lists must therefore line up index by index, and lei_list needs at least as many groups as
 * zimu has entries. Each nested list is tagged with its group index and uses this adapter as its
 * click listener. onItemClick reads that tag back to find the clicked Yao_ping and opens the Drug
 * activity with it.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.enjoyor.Drug;
import com.example.enjoyor.R;
import com.example.enjoyor.data.Yao_ping;
import com.example.enjoyor.view.MyListView;

import java.util.List;

public class Shuang_adapter extends BaseAdapter implements AdapterView.OnItemClickListener{

	Context context;
	LayoutInflater inflater;
	private MyListView yaoping_list;
	
	/**
	 * Holds one group of Yao_ping for each entry in zimu, matched by index.
	 */
	private List<List<Yao_ping>> lei_list;
	
	private List<String> zimu;
	
	private Nema neme;
	public Shuang_adapter(Context context  , List<List<Yao_ping>> lei_list,List<String> zimu){
		this.context=context;
		this.lei_list=lei_list;
		this.zimu=zimu;
		
	}
	
	@Override
	public int getCount() {
		return zimu.size();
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
		View view=LayoutInflater.from(context).inflate(R.layout.shuang_item, null);
		// A freshly inflated row has no tag, so a new Nema is created for it.
		if (view.getTag()==null) {
			neme=new Nema();
		}else {
			view.setTag(neme);
		}
		neme.textView=(TextView) view.findViewById(R.id.zimu_hua);
		neme.textView.setText(zimu.get(position));
		view.setTag(neme.textView);
		yaoping_list=(MyListView) view.findViewById(R.id.yaoping);
		yaoping_list.setOnItemClickListener(this);
		// The tag holds the group index as a boxed Integer. onItemClick casts it back, so it must
		// be set before the list can be clicked.
		yaoping_list.setTag(position);
		// A new nested adapter is built on every call, over the group that matches this letter.
		yaoping_list.setAdapter(new Yaoping_adapter(lei_list.get(position),context));
		return view;
	}
	private class Nema{
		
		private TextView textView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, Drug.class);
		// The group index is the tag of the clicked nested list, and the item index comes from the
		// position within that list. putExtra accepts the Yao_ping only as Serializable or Parcelable.
		intent.putExtra("duixiang", lei_list.get((Integer) parent.getTag()).get(position));
		// The drug code is also passed on its own under "wokao", alongside the whole object under
		// "duixiang".
		intent.putExtra("wokao", lei_list.get((Integer) parent.getTag()).get(position).getDrcode());
		context.startActivity(intent);
	}



}
