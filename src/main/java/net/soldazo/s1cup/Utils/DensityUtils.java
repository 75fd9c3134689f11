package net.soldazo.s1cup.Utils;

import android.content.Context;

public class DensityUtils {

    /** Converts dp to whole pixels for the screen's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
