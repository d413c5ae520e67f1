package com.beauty.common;

// Default values for the saved preferences.
public class PrefsDefaults {
    public static int defaultIndex;
}
