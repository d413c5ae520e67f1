/*
 * Gets an app's icon as a Bitmap, falling back to this app's own icon when the requested one
 * cannot be loaded. On Android O and later it delegates to AdaptiveIconLoader, and earlier
 * versions cast the package manager's drawable to BitmapDrawable.
 */
package com.solrolor.lib.selectapp;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import unnamed.AppContext;

public class AppIconLoader {
    /**
     * The result can still be null when the fallback also fails.
     */
    public static Bitmap loadIcon (PackageManager pm, String packageName) {
        Bitmap bitmap = loadIconFromManager(pm, packageName);
        if (bitmap == null) {
            bitmap = loadIconFromManager(pm, AppContext.getInstance().getPackageName());
        }
        return bitmap;
    }
    private static Bitmap loadIconFromManager (PackageManager pm, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return AdaptiveIconLoader.loadAdaptiveIcon(pm, packageName);
            } else {
                BitmapDrawable drawable = null;
                try {
                    // The cast fails for icons that are not bitmaps, such as vector drawables. The
                    // catch below handles that, and the method returns null.
                    drawable = (BitmapDrawable) pm.getApplicationIcon(packageName);
                    return drawable.getBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
