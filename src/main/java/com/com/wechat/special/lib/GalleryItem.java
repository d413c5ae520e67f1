/*
 * Per-cell state that GalleryAdapter reads and GalleryManager.select switches.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

public class GalleryItem {
    public Drawable image;
    public boolean selected;
    public boolean grayed;
    public boolean downloadable;
    public int sortOrder;
}
