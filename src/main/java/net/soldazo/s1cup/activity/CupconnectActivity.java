/*
 * Shows a Bluetooth-connecting screen with a looping signal animation taken from an image's
 * background. A help button opens MainActivity, and the left title button closes this screen.
 * onDestroy stops the animation if it is still running.
 */
package net.soldazo.s1cup.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.SharePreferenceUtil;

public class CupconnectActivity extends BaseActivity{

	private final String TAG="CupconnectActivity";
	private TitleView titleView;
	private Button connectHelp;
	private ImageView signal;
	private AnimationDrawable animationDrawable;
	private SharePreferenceUtil sputil;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_connectting);
		sputil=new SharePreferenceUtil(this, "S1CUPSAVE");
		titleView=findViewById(R.id.bluetoothconnect_tv);
		titleView.setLeftBtnImageRes(R.mipmap.titleback);
		titleView.setTitleText("蓝牙连接");
		titleView.setTitleTextColor(R.color.color_044157);
		connectHelp = findViewById(R.id.connect_hlep);
		connectHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is not finished here, so it stays on the back stack under
				// MainActivity.
				Intent intent =new Intent(CupconnectActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});

		titleView.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		signal=findViewById(R.id.sign_animal);
		// The cast requires the background to be an AnimationDrawable, or onCreate throws
		// ClassCastException.
		animationDrawable =(AnimationDrawable) signal.getBackground();
		animationDrawable.start();
	}
	
	
	protected void onDestroy(){
		Log.i(TAG, "ondestroy");
		super.onDestroy();
		// Checked first because the field stays null if onCreate failed before the assignment.
		if (animationDrawable != null && animationDrawable.isRunning())
			animationDrawable.stop();
	}

}
