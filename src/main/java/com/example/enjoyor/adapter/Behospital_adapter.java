/*
 * Lists inpatient bill entries from a list of Zy_bill_data, with one row per entry showing the fee
 * twice (plain, and after a "still to pay" label) and the in-date. The adapter is the click
 * listener for every row's pay button. getView stores the row position as a string tag on the
 * button, and onClick parses it back to look up the bill and start Pay_success.
 */
package com.example.enjoyor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.enjoyor.Pay_success;
import com.example.enjoyor.R;
import com.example.enjoyor.data.Zy_bill_data;

import java.util.List;

public class Behospital_adapter extends BaseAdapter implements View.OnClickListener{

    private Context context ;
    private List<Zy_bill_data> list_be ;

    public Behospital_adapter(Context context, List<Zy_bill_data> list){
        this.context=context ;
        this.list_be=list;
    }
    @Override
    public int getCount() {
        return list_be.size();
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
        View guanJ = LayoutInflater.from(context).inflate(R.layout.behospital_item,null);

        TextView money_num=(TextView) guanJ.findViewById(R.id.money_num);
        TextView zhifu_num=(TextView) guanJ.findViewById(R.id.zhifu_num);
        TextView bill_time=(TextView) guanJ.findViewById(R.id.bill_time);
        Button go_pay_bu=(Button)guanJ.findViewById(R.id.go_pay_bu);

        go_pay_bu.setOnClickListener(this);

        money_num.setText(list_be.get(position).getGhFee());
        zhifu_num.setText("还需支付："+list_be.get(position).getGhFee());
        bill_time.setText(list_be.get(position).getInDate());
        // The position is stored as text, so row 3 gets the tag "3", which onClick turns back into
        // index 3 with Integer.parseInt.
        go_pay_bu.setTag(position+"");

        return guanJ;
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt(v.getTag().toString());
        Intent intent = new Intent(context, Pay_success.class);
        // Pay_success receives class "2", the fee under "wokao" and getOrdecoed under "wokao2".
        intent.putExtra("class","2");
        intent.putExtra("wokao",list_be.get(index).getGhFee());
        intent.putExtra("wokao2", list_be.get(index).getOrdecoed());
        context.startActivity(intent);

    }

}
