/*
 * Lets the user pick a tea time on two looping wheels holding the strings 0 to 60 and type a tea
 * name. onCreate sets the layout, then initDialogView looks up the views and fills both wheels,
 * then initEvent attaches the button handlers. That order is needed because the handlers are set
 * on views found in the second step. The dialog never dismisses itself: the confirm button and the
 * close area only report to OnClickButtonListener, and the isDismiss argument tells the listener
 * which one fired.
 */
package net.soldazo.s1cup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.DensityUtils;

public class TeaTimerdialog extends Dialog {
    private WheelView minwheel;
    private WheelView scondwheel;
    private EditText teaname_edit;
    private Button editok;
    private List<String>  wheellist=new ArrayList<>();
    private OnClickButtonListener onClickButtonListener;
private RelativeLayout close_dialog;

    public interface  OnClickButtonListener{
        /**
         * Confirm passes the selected minute, second and typed name as strings with isDismiss
         * false. Close passes three nulls with isDismiss true, so an implementation must check
         * isDismiss before using the strings.
         */
        void setdata(String minute,String second,String teaName,boolean isDismiss);

    }
    public TeaTimerdialog(@NonNull Context context, int themeResId,OnClickButtonListener onClickButtonListener) {
        super(context, themeResId);
        this.onClickButtonListener=onClickButtonListener;
    }

    public TeaTimerdialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TeaTimerdialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The constructors without a listener leave it unset, so it must be given here before the
     * user can confirm or close.
     */
    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drinktimer_dialog);
        initDialogView();
        initEvent();

    }
    private void initEvent(){
     editok.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // Each value becomes a String by concatenation with an empty string. The wheels give
             // their current selections, and the name is whatever the edit field holds.
             onClickButtonListener.setdata(minwheel.getSelectionItem()+"",scondwheel.getSelectionItem()+"",teaname_edit.getText()+"",false);

         }
     });
     close_dialog.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             onClickButtonListener.setdata(null,null,null,true);
         }
     });
    }
    private void initDialogView() {
        minwheel =findViewById(R.id.min_wheelview);
        scondwheel =findViewById(R.id.seconds_wheelview);
        teaname_edit=findViewById(R.id.edit_teaname);
        editok=findViewById(R.id.confirm_button);

        close_dialog=findViewById(R.id.close_dialog);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.holoBorderColor=getContext().getColor(R.color.item_line);
        style.selectedTextColor=getContext().getColor(R.color.C5);
        style.textColor=getContext().getColor(R.color.C9A);




        minwheel.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
        scondwheel.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
        minwheel.setStyle(style);   //设置主题
        scondwheel.setStyle(style);   //设置主题



        // Fills 61 entries, "0" through "60", and both wheels are given this one list object.
        for (int i = 0; i <(60+1) ; i++) {
            wheellist.add(String.valueOf(i));
        }
        minwheel.setWheelData(wheellist);  // 数据集合
        scondwheel.setWheelData(wheellist);  // 数据集合
        // Adds a unit label from the min and second string resources beside each wheel, in colour
        // C5.
        minwheel.setExtraText(getContext().getString(R.string.min), getContext().getColor(R.color.C5), DensityUtils.dp2px(getContext(), 18), DensityUtils.dp2px(getContext(), 30));
        scondwheel.setExtraText(getContext().getString(R.string.second), getContext().getColor(R.color.C5), DensityUtils.dp2px(getContext(), 18), DensityUtils.dp2px(getContext(), 30));
        // Looping lets scrolling past "60" continue at "0", and scrolling below "0" continue at
        // "60".
        minwheel.setLoop(true);
        scondwheel.setLoop(true);
        minwheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        scondwheel.setSkin(WheelView.Skin.Holo); // Holo皮肤


    }
}
