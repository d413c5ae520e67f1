/*
 * Gets the package manager's icon for a package and draws it onto a new ARGB bitmap at the icon's
 * own size, so any kind of drawable comes back as a plain bitmap.
 */
package com.solrolor.lib.selectapp;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// Draws an app's icon, adaptive or not, into a bitmap.
public class AdaptiveIconLoader {

    public static Bitmap loadAdaptiveIcon(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        Drawable icon = pm.getApplicationIcon(packageName);
        // An icon without a fixed size reports -1 here; clamping to 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
