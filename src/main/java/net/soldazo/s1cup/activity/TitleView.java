/*
 * A title bar that inflates rl_title into itself and holds a left image button, a centre title and
 * a right text button. The constructor reads backImage, titleText and rightBtnShow from XML
 * attributes and applies them through the public setters. Screens can later change images, text,
 * colors and click listeners the same way.
 */
package net.soldazo.s1cup.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.soldazo.s1cup.R;

public class TitleView extends FrameLayout {

    private TextView rightBtn;
    private ImageView leftBtn;
    private TextView titleTv;
    
    /**
     * This is the only constructor and it takes an AttributeSet, so the view is meant to be
     * inflated from a layout.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.rl_title, this);
        rightBtn = findViewById(R.id.right_btn);
        leftBtn = findViewById(R.id.left_btn);
        titleTv = findViewById(R.id.title_tv);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // Falls back to btn_nav_selector when the layout gives no backImage.
        final int backRes = a.getResourceId(R.styleable.TitleView_backImage, R.drawable.btn_nav_selector);
        // Null when titleText is absent, which leaves the title empty.
        final String titleRes = a.getString(R.styleable.TitleView_titleText);
        
        // The right button is shown unless the layout sets rightBtnShow to false.
        boolean rightBtnShow = a.getBoolean(R.styleable.TitleView_rightBtnShow, true);
        
        setRightBtnVisibility(rightBtnShow);
        setLeftBtnImageRes(backRes);
        setTitleText(titleRes);
        // Recycled only after every attribute has been read, because a TypedArray must not be used
        // after recycle.
        a.recycle();
    }

    /** 右边按钮显示 */
    public void setRightBtnVisibility(boolean isShow) {
        rightBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /** 右边图片按钮图片 */
    public void setRightBtnImageRes(int drawableRes) {
        rightBtn.setBackgroundResource(drawableRes);
    }

    /** 左边按钮显示 */
    public void setLeftBtnVisibility(boolean isShow) {
        leftBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /** 左边图片按钮图片 */
    public void setLeftBtnImageRes(int drawableRes) {
        leftBtn.setImageResource(drawableRes);
    }

    /** 标题文字 */
    public void setTitleText(String text) {
        titleTv.setText(text);
    }
   /** 标题文字颜色*/
    public void setTitleTextColor(int color){
    	  // Takes a color resource id, not an ARGB value, and resolves it with Context.getColor. A
    	  // raw color int would fail the resource lookup.
    	  titleTv.setTextColor(getContext().getColor(color));
    }
    
    public void setTitleText(int strRes) {
        titleTv.setText(strRes);
    }

    public String getTitleText() {
        return titleTv.getText().toString();
    }
    public void setRightText(String string) {
    	rightBtn.setText(string);
    }
    
    public void setRightTextColor(int color){
    	rightBtn.setTextColor(getContext().getColor(color));
    }
    
    @Override
    public void setOnClickListener(OnClickListener l) {
        rightBtn.setOnClickListener(l);
        leftBtn.setOnClickListener(l);
    }
    
    /**
     * Replaces only the left button's listener, overriding what setOnClickListener set on that
     * side.
     */
    public void setLeftOnClickListener(OnClickListener l) {
        leftBtn.setOnClickListener(l);
    }
    
    public void setRightOnClickListener(OnClickListener l) {
    	rightBtn.setOnClickListener(l);
    }
}
