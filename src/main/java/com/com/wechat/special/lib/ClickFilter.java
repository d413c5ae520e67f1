package com.com.wechat.special.lib;

public class ClickFilter {

    private static final int CLICK_INTERVAL = 500; // minimum ms between clicks
    private static long lastClickTime = 0;

    /**
     * Returns true if this click is within CLICK_INTERVAL of the previous one.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean tooFast = (now - lastClickTime) <= CLICK_INTERVAL;
        lastClickTime = now;
        return tooFast;
    }

    public static void resetClickTime() {
        lastClickTime = 0;
    }
}
