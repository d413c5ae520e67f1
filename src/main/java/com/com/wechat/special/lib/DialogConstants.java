/*
 * Shared constants for the dialog classes (dialog codes, close reasons, default radius and
 * margin), plus two range checks and a character-level string decoder used across the program.
 */
package com.com.wechat.special.lib;

public class DialogConstants {

    /**
     * The eight codes run contiguously from -11 to -18, and isDialogCode accepts exactly these
     * values.
     */
    public static final int DIALOG_CODE_11 = -11;
    public static final int DIALOG_CODE_12 = -12;
    public static final int DIALOG_CODE_13 = -13;
    public static final int DIALOG_CODE_14 = -14;
    public static final int DIALOG_CODE_15 = -15;
    public static final int DIALOG_CODE_16 = -16;
    public static final int DIALOG_CODE_17 = -17;
    public static final int DIALOG_CODE_18 = -18;

    // reason for closing dialog
    public static final int DEFAULT_REASON = 1;
    /**
     * Sent by the builders' close button; AboutDialog.dismiss sends DEFAULT_REASON instead.
     */
    public static final int CLOSE_CLICK_REASON = 2;

    /**
     * Passed by AboutDialog to the builder's show along with DEFAULT_MARGIN.
     */
    public static final double DEFAULT_RADIUS = 8.0;
    public static final double DEFAULT_MARGIN = 2.0;

    public static boolean isDialogCode(int code){
        switch (code){
            case DIALOG_CODE_11:
            case DIALOG_CODE_12:
            case DIALOG_CODE_13:
            case DIALOG_CODE_14:
            case DIALOG_CODE_15:
            case DIALOG_CODE_16:
            case DIALOG_CODE_17:
            case DIALOG_CODE_18:
                return true;
            default:
                return false;
        }
    }

    public static boolean isValidAngle(int angle) {
        // Both ends are inclusive: 0 and 360 pass, while -1 and 361 fail.
        return angle >= 0 && angle <= 360;
    }

    // Decodes a string by XOR-ing its characters from the end with alternating keys
    public static String unscramble(Object s) {
        // A non-String argument throws ClassCastException here; null throws on the length call.
        String str = (String) s;
        int length = str.length();
        char[] output = new char[length];
        int i = length - 1;
        // The key depends on distance from the end, not from the start. With length 3, indexes 2,
        // 1, 0 use 0x38, 0x6d, 0x38. With length 4, indexes 3, 2, 1, 0 use 0x38, 0x6d, 0x38, 0x6d.
        while (i >= 0) {
            output[i] = (char) (str.charAt(i) ^ 0x38);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            output[prev] = (char) (str.charAt(prev) ^ 0x6d);
            i = prev - 1;
        }
        return new String(output);
    }
}
