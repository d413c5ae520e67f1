package com.com.wechat.special.lib;

import android.content.Context;
import android.content.res.Resources;

// Converts dp to pixels, with a context's display or the system's.
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
