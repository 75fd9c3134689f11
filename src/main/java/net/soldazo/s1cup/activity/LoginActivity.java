/*
 * Login screen whose button goes straight to CupconnectActivity without reading any input. One
 * text link opens RegisterActivity, and another inflates a find-password layout into a
 * MyDialogutil. The back button is hidden because this is an entry screen.
 */
package net.soldazo.s1cup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.MyDialogutil;

public class LoginActivity extends BaseActivity {

	private TitleView titleView;
	private Button loginbutton;
	private TextView toRegistered,cilckTofindpas;
	private MyDialogutil mMyDialog;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initListen();
	}

	private void initView() {
		titleView=findViewById(R.id.login_tv);
		titleView.setTitleText(getString(R.string.login_page));
		titleView.setTitleTextColor(R.color.color_044157);
		// INVISIBLE rather than GONE, so the left button still takes its space in the title bar.
		titleView.setLeftBtnVisibility(false);
		loginbutton=findViewById(R.id.login_button);
		toRegistered =findViewById(R.id.cilckToRegistered);
		cilckTofindpas =findViewById(R.id.cilckTofindpas);
	}
	private void initListen() {
		loginbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No credentials are read or checked; every tap starts the connect screen.
				Intent intent=new Intent(LoginActivity.this,CupconnectActivity.class);
				startActivity(intent);
			}
		});
		
		toRegistered.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
				startActivity(intent);
			}
		});
		cilckTofindpas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomDialog();
			}
		});
		
	}
	/**
	 * Each tap inflates a new findpass_dialog view and builds a new MyDialogutil, replacing the
	 * previous reference in mMyDialog.
	 */
	private void CustomDialog(){
		View view = getLayoutInflater().inflate(R.layout.findpass_dialog, null);
		mMyDialog = new MyDialogutil(this, 0, 0, view, R.style.DialogTheme);
		mMyDialog.setCancelable(true);
		mMyDialog.show();
	}
}
