/*
 * Shows an about screen that reads the app's version name from the package manager, opens a
 * website in a browser when a row is tapped, and closes from the title bar. onCreate runs initView
 * and then initListener. initListener needs the titleView that initView looks up, so the two calls
 * must stay in that order.
 */
package net.soldazo.s1cup.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.soldazo.s1cup.R;

public class AboutUsActivity extends BaseActivity{
	
	private TextView appversionname;
	private RelativeLayout off_web_layout ;
	private RelativeLayout wechat_layout;
	private TitleView titleView;
	
	/**
	 * Static launcher, so callers need only a Context rather than building the Intent themselves.
	 */
	public static void startAboutUsActivity (Context context) {
		context.startActivity(new Intent(context, AboutUsActivity.class));
	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_activity);
		initView();
		initListener();
	}
	private void initView() {
		titleView=findViewById(R.id.aboutus_tv);
		titleView.setLeftBtnImageRes(R.mipmap.titleback);
		titleView.setTitleText(R.string.about_us);
		appversionname=findViewById(R.id.version_tv);
		// If the package lookup fails, the trace is printed and the version TextView keeps
		// whatever text the layout gave it.
		try {
			// The version name is prefixed with "V": a versionName of "1.2" shows as "V1.2".
			appversionname.setText("V"+ AppVersionanme());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		off_web_layout = findViewById(R.id.off_web_layout);
		off_web_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// open the official website in a browser
				String url = "http://www.vendor.example";
		        Uri uri = Uri.parse(url);
		        Intent it = new Intent(Intent.ACTION_VIEW, uri);
		        // Also catches ActivityNotFoundException when no app handles the link.
		        try {

		            startActivity(it);
		           } catch (Exception e) {
		           Toast.makeText(getApplicationContext(), R.string.brower, Toast.LENGTH_SHORT).show();
		           }
			}
		});
	}
	private String AppVersionanme() throws PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}
	private void initListener() {
		// TitleView overrides setOnClickListener to attach the listener to both its left and right
		// buttons, so tapping either one finishes this screen.
		titleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
	}
}
