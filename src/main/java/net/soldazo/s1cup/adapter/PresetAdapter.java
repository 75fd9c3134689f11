/*
 * Backs a list of drink presets that is always two cells longer than the bean list: one cell per
 * bean, then an add cell, then an edit cell. getView fills each cell through a ViewHolder cached
 * in the view's tag and gives every cell a delete handler that opens a confirmation dialog.
 * Confirming removes the bean from the list, saves the whole list through SharePreferenceUtil
 * under "S1CUPSAVE", and calls notifyDataSetChanged so the count and cells are rebuilt. The
 * constructor stores the caller's list by reference, so removals here change that list too.
 */
package net.soldazo.s1cup.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.SharePreferenceUtil;
import net.soldazo.s1cup.bean.DrinkBean;

public class PresetAdapter extends BaseAdapter {
    private Context context;
    private List<DrinkBean> drinkBeans;
    /**
     * Holds the most recently built delete dialog. Both dialog buttons dismiss through this field,
     * so they act on whichever dialog showdelectDialog created last.
     */
    private Dialog mDelectDialog;
    /**
     * Scratch copy written by getView's loop, with only its click flag set. It stays null until
     * getView runs with a non-empty list.
     */
    private DrinkBean drinkBean;
    private class ViewHolder{
        private ImageView addimage;
        private ImageView delectimage;
        private TextView drinkname;
        private TextView drinktemp;
        private RelativeLayout backgroud;
        private ImageView editimage;
    }
    public PresetAdapter(Context context, List<DrinkBean> drinkBeans) {
        this.context = context;
        this.drinkBeans = drinkBeans;
    }

    @Override
    public int getCount() {
        // With 3 beans the count is 5: positions 0 to 2 show beans, 3 is the add cell and 4 is the
        // edit cell.
        return drinkBeans.size()+2;
    }

    @Override
    public Object getItem(int i) {
        return drinkBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
              convertView = LayoutInflater.from(context).inflate(R.layout.item_preset, null);
            viewHolder.addimage = convertView.findViewById(R.id.add_drink);
            viewHolder.delectimage = convertView.findViewById(R.id.drink_delet);
            viewHolder.drinkname = convertView.findViewById(R.id.drink_name);
            viewHolder.drinktemp = convertView.findViewById(R.id.drink_temper);
            viewHolder.backgroud = convertView.findViewById(R.id.preset_backgroud);
            viewHolder.editimage=convertView.findViewById(R.id.edit_drink);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Log.e("adater",position+"-----"+drinkBeans.size());
        // Each pass replaces drinkBean with a fresh copy of one bean's flag. After the loop it
        // holds only the last bean's flag, and the bean branch below tests that one value for
        // every bean cell. With an empty list the loop does nothing, and the bean branch is never
        // reached.
        for (int i = 0; i <drinkBeans.size() ; i++) {
            drinkBean=new DrinkBean();
            drinkBean.setIsonitemclick(drinkBeans.get(i).getIsonitemclick());
        }
        // The handler is attached to every cell, including the two extra ones, but the icon is
        // made visible only in the bean branch. Position is captured as final so the dialog
        // targets this cell's bean.
        viewHolder.delectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdelectDialog(position);
            }
        });
        // Bean cell: the text comes from the bean and all action icons are hidden. A flag of 1
        // switches to the gradient background and light text and shows the delete icon; any other
        // flag restores the plain background and dark text, as a recycled cell may hold either.
        if ((position<drinkBeans.size())) {

            viewHolder.drinktemp.setText(drinkBeans.get(position).getDrinktemper());
            viewHolder.drinkname.setText(drinkBeans.get(position).getDrinkname());
            viewHolder.addimage.setVisibility(View.INVISIBLE);
            viewHolder.editimage.setVisibility(View.INVISIBLE);
            viewHolder.delectimage.setVisibility(View.INVISIBLE);
            if (drinkBean.getIsonitemclick()==1){
                            viewHolder.backgroud.setBackgroundResource(R.drawable.button_gradient);
                            viewHolder.drinktemp.setTextColor(context.getColor(R.color.color_f7f7f7));
                            viewHolder.drinkname.setTextColor(context.getColor(R.color.color_f7f7f7));
                            viewHolder.delectimage.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.backgroud.setBackgroundResource(R.drawable.shapeofadd);
                            viewHolder.drinktemp.setTextColor(context.getColor(R.color.color_044157));
                            viewHolder.drinkname.setTextColor(context.getColor(R.color.color_044157));
                        }
        } else if ((position==drinkBeans.size())){
                        viewHolder.addimage.setVisibility(View.VISIBLE);
                        viewHolder.drinktemp.setText("");
                        viewHolder.drinkname.setText("");
                        viewHolder.delectimage.setVisibility(View.INVISIBLE);
                        viewHolder.backgroud.setBackgroundResource(R.drawable.shapeofadd);

                        viewHolder.editimage.setVisibility(View.INVISIBLE);
        } else if(position-1==drinkBeans.size()){
            viewHolder.addimage.setVisibility(View.INVISIBLE);
            viewHolder.editimage.setVisibility(View.VISIBLE);
            viewHolder.drinktemp.setText("");
            viewHolder.drinkname.setText("");
                        viewHolder.backgroud.setBackgroundResource(R.drawable.shapeofadd);
            viewHolder.delectimage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * A new dialog is built on every call and replaces the stored one. Its content view is
     * inflated here and passed on so its buttons and texts can be wired after show().
     */
    private void showdelectDialog(int position) {
        mDelectDialog=new Dialog(context,R.style.DialogTheme);
        mDelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(context).inflate(R.layout.delectdrink_dialog,null);
        mDelectDialog.setContentView(view);
        mDelectDialog.show();
        initTimeSetDialog(view,position);
    }
    private void initTimeSetDialog(View view, final int postion) {
        //取消按钮
        Button cancel=view.findViewById(R.id.delectdrink_cancel);
        //确定按钮
        Button delect_ok=view.findViewById(R.id.delectdrink_ok);
        //删除水名
        TextView delect_name=view.findViewById(R.id.tosuredelect_title);
        //删除提示
        TextView delect_hint=view.findViewById(R.id.tosuredelect);

        //点击取消按钮退出dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDelectDialog.dismiss();
            }
        });
        //点击确定按钮删除点击位置的数据
        delect_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDelectDialog.dismiss();
                // Removing shifts later beans down by one. The save and notifyDataSetChanged that
                // follow store and redraw the shortened list, whose count drops by one.
                drinkBeans.remove(postion);
                new SharePreferenceUtil(context,"S1CUPSAVE").setDataList(drinkBeans);
                notifyDataSetChanged();
                Toast.makeText(context, "触发删除", Toast.LENGTH_SHORT).show();
            }
        });
        // Both texts are filled once, from the bean's name at postion when the dialog opens.
        delect_name.setText("删除"+drinkBeans.get(postion).getDrinkname());
        delect_hint.setText("你确认要删除"+drinkBeans.get(postion).getDrinkname()+"吗？");
    }
}
