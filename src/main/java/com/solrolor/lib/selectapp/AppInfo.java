/*
 * Holds one entry of the app list: a package name, a label and an icon bitmap, set through setters
 * and read by AppListAdapter and SelectAppActivity. It also carries a static XOR helper.
 */
package com.solrolor.lib.selectapp;

import android.graphics.Bitmap;

public class AppInfo {
    private String packageName;
    private Bitmap icon;

    private String label;

    /**
     * XORs from the end with keys that alternate 121 and 78, starting with 121 for the last char.
     * For a 3-char input, indices 0, 1 and 2 use 121, 78 and 121.
     */
    public static String decodeString (Object obj) {
        String src = (String)obj;
        int len = src.length();
        char[] buffer = new char[len];
        int i = len - 1;

        while (i >= 0) {
            buffer[i] = ((char)(src.charAt(i) ^ 121));
            i--;
            if (i < 0) {
                break;
            }

            buffer[i] = ((char)(src.charAt(i) ^ 78));
            i--;
        }

        return new String(buffer);
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setLabel (String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    // hands back what it is given
    public static String decode(Object value) {
        // String.valueOf turns a null argument into the text "null", not into a null reference.
        return String.valueOf(value);
    }
}
