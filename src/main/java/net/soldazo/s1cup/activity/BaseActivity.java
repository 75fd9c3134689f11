package net.soldazo.s1cup.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. A support FragmentActivity, so that MainActivity can use
 * getSupportFragmentManager() for its tabs.
 */
public class BaseActivity extends FragmentActivity {
}
