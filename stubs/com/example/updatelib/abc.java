/*
 * Stand-in for the update-check library that MainsActivity extends; the library is not served and
 * its update server can't be had. It checks nothing and contacts no address: it opens
 * getTargetNativeClazz() and finishes.
 */
package com.example.updatelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class abc extends Activity {

    protected abstract Class<?> getTargetNativeClazz();

    protected abstract String getAppId();

    protected abstract String getUrl();

    protected abstract String getUrl2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, getTargetNativeClazz()));
        finish();
    }
}
