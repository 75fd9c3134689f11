/*
 * Lets the user choose an RGB color on a ColorPickerView and previews it live as the fill of a
 * GradientDrawable. Each picker callback stores the color in a field and repaints the drawable.
 * The right title button saves that field through SharePreferenceUtil and closes the screen, and
 * the left button closes without saving.
 */
package net.soldazo.s1cup.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.ColorPickerView;
import net.soldazo.s1cup.Utils.SharePreferenceUtil;

public class ColorpickerActivity extends BaseActivity {

	private TextView  rgb,light_color;
	private TitleView titleView;
	private SharePreferenceUtil sputil;
	/**
	 * Starts at 0 and changes only in colorChanged, so confirming before touching the picker saves
	 * 0.
	 */
	private int color;
	private GradientDrawable drawable;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_colorpick);
		sputil=new SharePreferenceUtil(this, "S1CUPSAVE");
		ColorPickerView colorpickV=findViewById(R.id.colorpickV);
		titleView=findViewById(R.id.colorsetting_tv);
		titleView.setLeftBtnImageRes(R.mipmap.titleback);
		titleView.setTitleText(getString(R.string.Color_identifier));
		titleView.setTitleTextColor(R.color.color_044157);
		titleView.setRightText(getString(R.string.confirm));
		titleView.setRightTextColor(R.color.color_044157);
		light_color =findViewById(R.id.dengtiaocolor);
		// The cast requires the view's background to be a GradientDrawable; any other drawable
		// type throws ClassCastException here.
		drawable = (GradientDrawable) light_color.getBackground();
		titleView.setRightOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				sputil.setlightcolor(color);
				finish();
			}
		});
		titleView.setLeftOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		colorpickV.setColorChangedListener(new ColorPickerView.onColorChangedListener() {
			
			@Override
			public void colorChanged(int red, int green, int blue) {
				color=Color.rgb(red, green, blue);
				drawable.setColor(color);
			}
		});
	}
	
	/**
	 * Masks to the low byte and left-pads to two uppercase hex digits. For example, 10 gives "a",
	 * then "0A"; 300 & 0xff = 44, which gives "2c", then "2C".
	 */
	private String toBrowserHexValue(int number) {
		StringBuilder builder = new StringBuilder(Integer.toHexString(number & 0xff));
		while (builder.length() < 2) {
			builder.insert(0, "0");
		}
		return builder.toString().toUpperCase();
	}

}
