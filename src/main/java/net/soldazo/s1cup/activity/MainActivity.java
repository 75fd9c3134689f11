/*
 * Hosts three tab fragments in one container and switches between them with a RadioGroup. initView
 * adds all three once and shows only the menu fragment. After that, each tab change commits a
 * transaction that shows one fragment and hides the other two, so the fragments stay attached and
 * are not recreated. initView must run before initListen because the listener uses the fragment
 * fields.
 */
package net.soldazo.s1cup.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.fragment.DiyFragment;
import net.soldazo.s1cup.fragment.MenuFragment;
import net.soldazo.s1cup.fragment.SettingFragment;

public class MainActivity extends BaseActivity {

	/**
	 * menu is checked at startup; diy and setting are only looked up here.
	 */
	private RadioButton menu,diy,setting;
	private RadioGroup rg;
	private MenuFragment menuFragment;
	private DiyFragment diyFragment;
	private SettingFragment settingFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		initView();
		initListen();
	}

	/**
	 * Relies on initView having created the three fragments; an unknown checkedId commits an empty
	 * transaction.
	 */
	private void initListen() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each selection builds and commits its own transaction. For example, checking
				// diy_rb shows diyFragment and hides menuFragment and settingFragment.
				FragmentManager fm=getSupportFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				switch (checkedId) {
				case R.id.menu_rb:
					transaction.show(menuFragment);
					transaction.hide(diyFragment);
					transaction.hide(settingFragment);
					break;	
				case R.id.diy_rb:
					transaction.show(diyFragment);
					transaction.hide(menuFragment);
					transaction.hide(settingFragment);
					break;
				case R.id.setting_rb:
					transaction.show(settingFragment);
					transaction.hide(diyFragment);
					transaction.hide(menuFragment);
					break;
				}
				transaction.commit();
                }
             });
	}

	private void initView() {
		// Screen size is read only to be logged.
		int width = MainActivity.this.getResources().getDisplayMetrics().widthPixels;
		int height = MainActivity.this.getResources().getDisplayMetrics().heightPixels;

		 Log.e("11111", "屏幕分辨率是 ：" + width + "<>" + height);
		
		rg = this.findViewById(R.id.rg);
		
		menu = this.findViewById(R.id.menu_rb);	
		diy = this.findViewById(R.id.diy_rb);
		setting= this.findViewById(R.id.setting_rb);
		
		menuFragment = new MenuFragment();
		diyFragment = new DiyFragment();
		settingFragment = new SettingFragment();
		
		// All three fragments are added to the same container R.id.fl, so hide and show, not add
		// and remove, decide which one is visible.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.fl, menuFragment);
		transaction.add(R.id.fl, diyFragment);
		transaction.add(R.id.fl, settingFragment);
		
		transaction.show(menuFragment);
		transaction.hide(diyFragment);
		transaction.hide(settingFragment);
		transaction.commit();	
		// The listener is not attached yet, so this only marks the menu tab; the transaction above
		// already shows menuFragment.
		menu.setChecked(true);
	}

}
