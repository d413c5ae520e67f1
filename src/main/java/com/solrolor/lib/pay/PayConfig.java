package com.solrolor.lib.pay;

public class PayConfig {
    // the WeChat app id that payments and their results go through
    public static String APP_ID = "";
    public static String configValue1 = "";
    public static String configValue2 = "";
    public static String configValue3 = "";
    public static String configValue4 = "";
    public static String configValue5 = "";
    public static String configValue6 = "";
    public static String configValue7 = "";
    public static String configValue8 = "";
    // the pay account's three parts, from the order's pkinfo or the presets for the main package
    public static String pkinfoFirst = "";
    public static String pkinfoSecond = "";
    public static String pkinfoThird = "";
    public static String presetFirst = "";
    public static String presetSecond = "";
    public static String presetThird = "";
}
