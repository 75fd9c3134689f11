package net.soldazo.s1cup.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog showing the given view with the given theme. A width or height above 0 sizes the
 * window in pixels; 0 keeps the theme's size.
 */
public class MyDialogutil extends Dialog {

    public MyDialogutil(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        getWindow().setAttributes(params);
    }
}
