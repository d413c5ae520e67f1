package com.beauty.common;

import android.app.Activity;
import android.content.Context;

public class CommonChecks {

    // a popup can show while its activity is not finishing
    public static boolean isPopupAllowed(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
