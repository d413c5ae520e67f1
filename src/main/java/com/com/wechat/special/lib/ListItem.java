/*
 * One row of a checkable list: an icon, a title and a flag.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

public class ListItem {
    public Drawable icon;
    public String title;
    public boolean checked;
}
