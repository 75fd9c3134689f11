/*
 * Registration screen that only sets up its title bar and a back arrow that closes it.
 */
package net.soldazo.s1cup.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import net.soldazo.s1cup.R;

public class RegisterActivity extends BaseActivity {

	private TitleView titleView;
	private Button loginbutton;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initListen();
	}
	private void initView() {
		titleView=findViewById(R.id.register_tv);
		// The title reuses the login_page string resource.
		titleView.setTitleText(getString(R.string.login_page));
		titleView.setTitleTextColor(R.color.color_044157);
		titleView.setLeftBtnImageRes(R.mipmap.titleback);
	}
	private void initListen() {
		titleView.setLeftOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

}
