/*
 * Settings screen shown as a fragment. onCreateView inflates the layout and calls initView, which
 * sets up the title bar, makes the fragment the click listener for the seven setting rows and
 * keeps the background of the colour swatch. onClick switches on the clicked row's id to open
 * another activity or show a short toast. onResume repaints the swatch with the light colour read
 * from the "S1CUPSAVE" preferences, so onCreateView must have run first to set sputil and
 * drawable.
 */
package net.soldazo.s1cup.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.SharePreferenceUtil;
import net.soldazo.s1cup.activity.AboutUsActivity;
import net.soldazo.s1cup.activity.ColorpickerActivity;
import net.soldazo.s1cup.activity.LoginActivity;
import net.soldazo.s1cup.activity.TitleView;

public class SettingFragment extends Fragment implements View.OnClickListener{
    //定义全局控件
    private View view;
    //自定义TitleView
    private TitleView titleView;
    //RelativeLayout
    //光亮颜色识别
    private RelativeLayout re_lightcolor;
    //温度单位
    private RelativeLayout re_temunit;
    //账户设置
    private RelativeLayout re_accoutsetting;
    //版本设置
    private RelativeLayout re_version;
    //关于我们
    private RelativeLayout re_aboutus;
    //意见反馈
    private RelativeLayout re_feedback;
    //退出选择
    private RelativeLayout re_exit;
    //SharPreference
    private SharePreferenceUtil sputil;
    //更改颜色的radius textview组件
    private TextView setting_color;
    //颜色显示组件的背景
    private GradientDrawable drawable;

    //构造函数
    public SettingFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化Sputil
        sputil = new SharePreferenceUtil(getActivity(), "S1CUPSAVE");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here too would add it twice.
        this.view = inflater.inflate(R.layout.fragment_setting,container,false);
        initView(view);
        return view;
    }

    /**
     * All seven rows share this fragment as their listener, so onClick must tell them apart by
     * view id.
     */
    private void initView(View view) {
        //titleview
        titleView = view.findViewById(R.id.setting_tv);
        titleView.setTitleText(getString(R.string.setting));
        titleView.setTitleTextColor(R.color.color_044157);
        titleView.setLeftBtnVisibility(false);
        //RelativeLayout
        re_lightcolor = view.findViewById(R.id.relative_Coloridentifier);
        re_lightcolor.setOnClickListener(this);
        re_temunit = view.findViewById(R.id.relative_Temperunit);
        re_temunit.setOnClickListener(this);
        re_accoutsetting = view.findViewById(R.id.relative_accout);
        re_accoutsetting.setOnClickListener(this);
        re_version = view.findViewById(R.id.relative_version);
        re_version.setOnClickListener(this);
        re_aboutus = view.findViewById(R.id.relative_aboutus);
        re_aboutus.setOnClickListener(this);
        re_feedback = view.findViewById(R.id.relative_feedback);
        re_feedback.setOnClickListener(this);
        re_exit = view.findViewById(R.id.relative_quit);
        re_exit.setOnClickListener(this);
        //初始化TextView
        setting_color = view.findViewById(R.id.setting_color);
        // The cast needs the swatch's background to be a GradientDrawable (for example a shape
        // drawable); any other background type throws ClassCastException here.
        drawable = (GradientDrawable) setting_color.getBackground();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Painting in onResume rather than in initView means the swatch shows a colour newly saved in
     * ColorpickerActivity as soon as the user returns to this screen.
     */
    @Override
    public void onResume() {
        drawable.setColor(sputil.getlightcolor());
        // Logs the stored colour as an int each time the screen resumes.
        Log.e("颜色代码是",sputil.getlightcolor()+"");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relative_Coloridentifier:
                startActivity(new Intent(getActivity(), ColorpickerActivity.class));
                break;
            // The temperature unit, account, feedback and version rows only show a toast naming
            // the item and open no screen.
            case R.id.relative_Temperunit:
                Toast.makeText(getActivity(),"摄氏华氏",Toast.LENGTH_SHORT).show();
                break;
            case R.id.relative_accout:
                Toast.makeText(getActivity(),"账户设置",Toast.LENGTH_SHORT).show();
                break;
            case R.id.relative_aboutus:
                //startActivity
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.relative_feedback:
                Toast.makeText(getActivity(),"反馈",Toast.LENGTH_SHORT).show();
                    break;
            case R.id.relative_version:
                Toast.makeText(getActivity(),"版本信息",Toast.LENGTH_SHORT).show();
                break;
            // This case has no break, so it falls through to default, which only breaks; the
            // effect is the same as breaking here.
            case R.id.relative_quit:
                startActivity(new Intent(getActivity(), LoginActivity.class));
            default:
                break;
        }
    }
}
