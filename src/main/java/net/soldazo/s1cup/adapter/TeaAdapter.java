/*
 * Adapts a list of TeaBean objects to rows of the item_tea layout, reusing each row's ViewHolder
 * from its tag. For each position, getView first works out the minutes and seconds into fields
 * shared by all rows, then writes the name and the time text.
 */
package net.soldazo.s1cup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.bean.TeaBean;

/**
 * Lists tea presets, each with its name and a minute:second time built from TeaBean.getSeconds().
 */
public class TeaAdapter extends BaseAdapter {

    private Context context;
    private List<TeaBean> teaBeans;
    /**
     * days and hours only feed the subtraction terms in getView. minutes and seconds are
     * overwritten for each row before they are read.
     */
    private long days;
    private long hours;
    private long minutes;
    private long seconds;
    public TeaAdapter(Context context, ArrayList<TeaBean> teaBeans) {
        this.context = context;
        this.teaBeans = teaBeans;
    }

    @Override
    public int getCount() {
        return teaBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return teaBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // days and hours are never assigned in this class, so they stay 0. The minute count is
        // getSeconds()*1000/60000 and the remainder becomes seconds. For example, 150 gives 2
        // minutes and 30 seconds.
        minutes = (teaBeans.get(position).getSeconds()*1000-days*(1000*86400)-hours*(1000*3600))/(1000*60);
        // Subtracting the whole minutes leaves 0 to 59 seconds for a non-negative input. Minutes
        // are not capped: 3700 gives minutes 61 and seconds 40, shown as 61:40.
        seconds = (teaBeans.get(position).getSeconds()*1000-hours*(3600*1000)-minutes*(1000*60))/1000;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tea, null);
            viewHolder.tea_name=convertView.findViewById(R.id.tea_name);
            viewHolder.tea_time=convertView.findViewById(R.id.tea_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
         viewHolder.tea_name.setText(teaBeans.get(position).getTeaname());
        // Pads single-digit seconds to two digits, so 65 seconds shows as 1:05 rather than 1:5.
        if(seconds<10) {
            viewHolder.tea_time.setText(minutes + ":" + "0" + seconds);
        } else {
            viewHolder.tea_time.setText(minutes + ":" +  seconds);
        }
        return convertView;
    }
    private class ViewHolder{
        private TextView tea_name;
        private TextView tea_time;
    }
}
