/*
 * Lists fee categories from Mycost_fy_data. Each row shows the remark as the name, the fee, and an
 * icon picked by matching the remark against fixed category strings. A fresh row is inflated for
 * each position.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.enjoyor.R;
import com.example.enjoyor.data.Mycost_fy_data;

import java.util.List;

public class Mycost_adapter extends BaseAdapter{

    private Context context ;
    private List<Mycost_fy_data> list ;

    public Mycost_adapter(Context context, List<Mycost_fy_data> list){
        this.context=context ;
        this.list=list ;
    }
    @Override
    public int getCount() {
        // The count is one below the list size, so the final element never becomes a row; with
        // five entries, rows 0 to 3 are shown.
        return list.size()-1;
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

        View guanJ = LayoutInflater.from(context).inflate(R.layout.mycost_item,null);

        TextView fee_name=(TextView) guanJ.findViewById(R.id.fee_name) ;
        TextView fee_num=(TextView) guanJ.findViewById(R.id.fee_num) ;
        ImageView imageView=(ImageView) guanJ.findViewById(R.id.fee_icon) ;

        fee_name.setText(list.get(position).getRemark());
        fee_num.setText(list.get(position).getFee());
        String aString=list.get(position).getRemark();
        // Matching is exact, including the inner spaces in "西 药", "C T" and "血 透". The three
        // medicine names get icon_pill, the six listed charge names get icon_examine, and any
        // other remark keeps the layout's default. A null remark throws NullPointerException.
        if(aString.equals("中草药") || aString.equals("西 药") || aString.equals("中成药")){
            imageView.setBackgroundResource(R.drawable.icon_pill);
        }else if(aString.equals("化验费") || aString.equals("C T") || aString.equals("放射质")
                 || aString.equals("输血费") || aString.equals("检查费")|| aString.equals("血 透")){
            imageView.setBackgroundResource(R.drawable.icon_examine);
        }
        return guanJ;
    }
}
