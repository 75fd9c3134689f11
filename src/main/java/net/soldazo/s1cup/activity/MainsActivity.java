/*
 * Supplies the hooks that abc declares: LoginActivity as the target class, an app id string, and
 * two update endpoint URLs.
 */
package net.soldazo.s1cup.activity;

import com.example.updatelib.abc;

public class MainsActivity extends abc {

	@Override
	protected Class<?> getTargetNativeClazz() {
		return LoginActivity.class;
	}

	@Override
	protected String getAppId() {
		return "YOUR_APP_ID";
	}

    @Override
    protected String getUrl() {
        return "http://update.example/switch/api2/force_update2";
    }

    @Override
    protected String getUrl2() {
        return "http://update2.example/switch/api2/force_update2";
    }
}
