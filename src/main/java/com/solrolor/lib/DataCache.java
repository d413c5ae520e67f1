/*
 * Persists server responses and timestamps in one SharedPreferences file. Response beans go
 * through writeObject and readObject as Gson JSON strings under fixed keys, while scalar flags and
 * times go through PrefsStore. Every load method returns null instead of throwing when the key is
 * absent, blank or unparsable. DataSyncThread fills the cache and stamps check times, and the
 * isXxxExpired methods compare those stamps with the clock to throttle refreshes; share helpers
 * fall back to ApiConfig values when no channel info is cached.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beauty.common.SharedPrefsProvider;
import com.google.gson.Gson;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import unnamed.ApiConfig;
import unnamed.PrefsStore;

/**
 * 数据缓存管理
 *
 */
public class DataCache {

    /**
     * Every key below lives in this single preferences file, so editing or clearing it affects all
     * cached responses and timestamps together.
     */
    private static final String PREFS_NAME = "beauty_data_save";
    private static final String KEY_EXPIRE_TIME = "expiretime";
    private static final String KEY_SPLASH_AD = "splashad";
    private static final String KEY_MESSAGE_INFO = "messageinfo";
    private static final String KEY_CHANNEL_INFO = "channelinfo";
    private static final String KEY_ACCOUNT_RESULT = "accountResult";
    private static final String KEY_ORDER_RESULT = "orderResult";
    private static final String KEY_KF_INFO = "kfinfo";
    private static final String KEY_LAST_NOTICE_ID = "lastnoticeid";
    private static final String KEY_UPGRADE_RESULT = "upgradeResult";
    private static final String KEY_CHECK_UPGRADE_TIME = "checkupgradetime";
    private static final String KEY_CHECK_INFO_TIME = "checkinfotime";
    private static final String KEY_IS_UPGRADE = "isupgrade";
    private static final String KEY_PAY_CACHE_TIME = "paycachetime";
    private static final String KEY_DEMO_VERSION = "demoversion";

    public static void saveMessage(Context context, ChanelMessageResponse data) {
        DataCache.writeObject(context, data, KEY_MESSAGE_INFO);
    }

    public static void saveChannelInfo(Context context, ChannelInfoResponse data) {
        DataCache.writeObject(context, data, KEY_CHANNEL_INFO);
    }

    public static ChanelMessageResponse loadMessage(Context context) {
        try {
            return (ChanelMessageResponse) DataCache.readObject(context, KEY_MESSAGE_INFO, ChanelMessageResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ChannelInfoResponse loadChannelInfo(Context context) {
        try {
            return (ChannelInfoResponse) DataCache.readObject(context, KEY_CHANNEL_INFO, ChannelInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveSplashAd(Context context, GetSplashADResponse data) {
        DataCache.writeObject(context, data, KEY_SPLASH_AD);
    }

    public static GetSplashADResponse loadSplashAd(Context context) {
        try {
            return (GetSplashADResponse) DataCache.readObject(context, KEY_SPLASH_AD, GetSplashADResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LoginResponse loadAccount(Context context) {
        try {
            return (LoginResponse) DataCache.readObject(context, KEY_ACCOUNT_RESULT, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If no account is cached, readObject returns null and setToken throws; the exception is only
     * printed and nothing is written. Otherwise the account is saved again with empty token and
     * uid, keeping its other fields.
     */
    public static void clearAccountToken(Context context) {
        try {
            LoginResponse response = (LoginResponse) DataCache.readObject(context, KEY_ACCOUNT_RESULT, LoginResponse.class);
            response.setToken("");
            response.setUid("");
            DataCache.saveAccount(context, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveAccount(Context context, LoginResponse data) {
        DataCache.writeObject(context, data, KEY_ACCOUNT_RESULT);
    }

    /**
     * Treats mfday as seconds: the end time is now plus mfday × 1000 ms, so mfday 86400 gives now
     * + 86,400,000 ms, one day ahead, and mfday -1 puts it one second in the past. The passed
     * object itself is changed before it is stored.
     */
    public static void saveOrder(Context context, OrderInfoResponse data) {
        long day = data.getMfday();
        data.setEndtime(System.currentTimeMillis() + day * 1000);
        DataCache.writeObject(context, data, KEY_ORDER_RESULT);
    }

    public static OrderInfoResponse loadOrder(Context context) {
        try {
            return (OrderInfoResponse) DataCache.readObject(context, KEY_ORDER_RESULT, OrderInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the cached message through the global Context; mode 2 picks the old content field
     * instead of the current one.
     */
    public static String getMessageContent() {
        try {
            ChanelMessageResponse response = DataCache.loadMessage(AppUtil.getContext());
            if (response != null) {
                String content = "";
                if (ModeSwitcher.mode == 2) {
                    content = response.getOldcontent();
                } else {
                    content = response.getContent();
                }
                if (content == null || content.isEmpty()) {
                    return "";
                }
                int length = content.length();
                // Only text longer than 50 characters is returned: 50 characters yield "", 51 are
                // returned unchanged. Any exception also ends in "".
                if (length > 50) {
                    return content;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static void saveIsUpgrade(Context context, boolean data) {
        PrefsStore.put(context, PREFS_NAME, KEY_IS_UPGRADE, data);
    }

    public static void saveUpgrade(Context context, UpgradeResponse data) {
        DataCache.writeObject(context, data, KEY_UPGRADE_RESULT);
    }

    public static UpgradeResponse loadUpgrade(Context context) {
        try {
            return (UpgradeResponse) DataCache.readObject(context, KEY_UPGRADE_RESULT, UpgradeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same backward alternating XOR as AppUtil.decodeXor, but the last character uses 0x3f and the
     * one before it 0x51.
     */
    public static String decodeXor(Object obj) {
        int key = 0x3f;
        char[] data = ((String) obj).toCharArray();
        char[] result = new char[data.length];
        for (int i = data.length - 1; i >= 0; ) {
            result[i] = (char) (data[i] ^ key);

            --i;
            if (i < 0) break;

            result[i] = (char) (data[i] ^ 0x51);
            --i;
        }
        return new String(result);
    }

    public static void saveCheckUpgradeTime(Context context) {
        PrefsStore.put(context, PREFS_NAME, KEY_CHECK_UPGRADE_TIME, System.currentTimeMillis());
    }

    public static void saveCheckInfoTime(Context context) {
        PrefsStore.put(context, PREFS_NAME, KEY_CHECK_INFO_TIME, System.currentTimeMillis());
    }

    public static void saveDemoVersion(Context context, int data) {
        PrefsStore.put(context, PREFS_NAME, KEY_DEMO_VERSION, data);
    }

    /**
     * Returns false when the flag was never saved.
     */
    public static boolean isUpgrade(Context context) {
        return PrefsStore.get(context, PREFS_NAME, KEY_IS_UPGRADE, false);
    }

    public static void savePayCacheTime(Context context) {
        PrefsStore.put(context, PREFS_NAME, KEY_PAY_CACHE_TIME, System.currentTimeMillis());
    }

    /**
     * time is in milliseconds, and expired means strictly more than time has passed since
     * savePayCacheTime. With 3,600,000 and a stamp 30 minutes old, d is 1,800,000, so the result
     * is false. With no stamp saved the default 0 makes d the whole clock value, which on a
     * current clock exceeds any int time, so the result is true.
     */
    public static boolean isPayCacheExpired(Context context, int time) {
        long data = PrefsStore.get(context, PREFS_NAME, KEY_PAY_CACHE_TIME, 0L);
        long start = System.currentTimeMillis();
        long d = start - data;
        if (d > time) {
            return true;
        }
        return false;
    }

    public static int getDemoVersion(Context context) {
        return PrefsStore.get(context, PREFS_NAME, KEY_DEMO_VERSION, 0);
    }

    /**
     * Same rule as isPayCacheExpired for the upgrade-check stamp; DataSyncThread passes one hour.
     */
    public static boolean isCheckUpgradeExpired(Context context, int time) {
        long data = PrefsStore.get(context, PREFS_NAME, KEY_CHECK_UPGRADE_TIME, 0L);
        long start = System.currentTimeMillis();
        long d = start - data;
        if (d > time) {
            return true;
        }
        return false;
    }

    /**
     * Same rule for the info-check stamp written after an order is saved.
     */
    public static boolean isCheckInfoExpired(Context context, int time) {
        long data = PrefsStore.get(context, PREFS_NAME, KEY_CHECK_INFO_TIME, 0L);
        long start = System.currentTimeMillis();
        long d = start - data;
        if (d > time) {
            return true;
        }
        return false;
    }

    /**
     * Stores an empty string instead of removing the key; readObject then finds the key, sees it
     * empty and returns null, so loadAccount yields null. The file is opened directly with
     * MODE_MULTI_PROCESS rather than through SharedPrefsProvider, and commit writes synchronously.
     */
    public static void clearAccountResult(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_ACCOUNT_RESULT, "");
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveLastNoticeId(Context context, int data) {
        PrefsStore.put(context, PREFS_NAME, KEY_LAST_NOTICE_ID, data);
    }

    public static int getLastNoticeId(Context context) {
        return PrefsStore.get(context, PREFS_NAME, KEY_LAST_NOTICE_ID, 0);
    }

    public static void saveKfInfo(Context context, String data) {
        PrefsStore.put(context, PREFS_NAME, KEY_KF_INFO, data);
    }

    public static String getKfInfo(Context context) {
        return PrefsStore.get(context, PREFS_NAME, KEY_KF_INFO, "");
    }

    /**
     * Serialises with Gson and commits synchronously; Gson turns a null object into the text
     * "null". Failures are only printed, so callers cannot tell that a write was lost.
     */
    public static void writeObject(Context context, Object object, String name) {
        try {
            SharedPreferences settings = SharedPrefsProvider.getPrefs(context, PREFS_NAME);
            SharedPreferences.Editor editor = settings.edit();
            Gson gson = new Gson();
            String data = gson.toJson(object);
            editor.putString(name, data);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is missing, its string is empty, or parsing fails; callers cast
     * the result to the class they passed as c.
     */
    public static Object readObject(Context context, String name, Class c) {
        try {
            SharedPreferences settings = SharedPrefsProvider.getPrefs(context, PREFS_NAME);
            if (settings.contains(name)) {
                String data = settings.getString(name, "");
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                Gson gson = new Gson();
                Object o = gson.fromJson(data, c);
                return o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trimmed and uppercased first, so case does not matter; an odd length or any non-hex
     * character returns null, and an empty string gives an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        String str = hex.toUpperCase().trim();
        if (str.length() % 2 != 0) {
            return null;
        }

        int i = 0;
        byte[] bt = new byte[str.length() / 2];
        for (int j = 0; j < bt.length; j++) {
            int x = 0;
            // Each pair makes one byte: the first character gives the high nibble times 16, the
            // second the low nibble, with '0'-'9' mapped by subtracting 48 and 'A'-'F' by
            // subtracting 55. For "1f", "1F" gives 1×16 + (70−55) = 31.
            int cur = str.charAt(i++);
            if (cur >= 48 && cur <= 57) {
                x = (cur - 48) * 16;
            } else if (cur >= 65 && cur <= 70) {
                x = (cur - 55) * 16;
            } else {
                return null;
            }

            cur = str.charAt(i++);
            if (cur >= 48 && cur <= 57) {
                bt[j] = (byte) (x + (cur - 48));
            } else if (cur >= 65 && cur <= 70) {
                bt[j] = (byte) (x + (cur - 55));
            } else {
                return null;
            }
        }
        return bt;
    }

    /**
     * null gives null and an empty array gives ""; otherwise each byte becomes two uppercase hex
     * digits.
     */
    public static String byteArrayToHexString(final byte[] buffer) {
        if (buffer == null) {
            return null;
        }

        if (buffer.length == 0) {
            return "";
        }

        final StringBuffer result = new StringBuffer(buffer.length);

        for (int aBuffer : buffer) {
            // Masking with 0xff maps negative bytes into 0..255, so -1 becomes "ff"; a one-digit
            // result such as "a" for 10 gets a leading 0, giving "0A".
            String überhex = Integer.toHexString(aBuffer & 0xff);

            if (überhex.length() < 2) {
                result.append(0);
            }

            result.append(überhex.toUpperCase());
        }
        return result.toString();
    }

    /**
     * With no cached channel info the ApiConfig default message is used; otherwise the cached
     * share data is returned as it is, even if empty.
     */
    public static String getShareData(Context context) {
        ChannelInfoResponse response = DataCache.loadChannelInfo(context);
        if (response == null) {
            return ApiConfig.defaultMessage;
        } else {
            return response.getSharedata();
        }
    }

    /**
     * Same fallback pattern as getShareData, using ApiConfig.channelCode when nothing is cached.
     */
    public static String getShareUrl(Context context) {
        ChannelInfoResponse response = DataCache.loadChannelInfo(context);
        if (response == null) {
            return ApiConfig.channelCode;
        } else {
            return response.getShareurl();
        }
    }

    /**
     * True when either the share URL or the share data is non-empty; false when nothing is cached,
     * both are empty, or a null field reached by isEmpty throws.
     */
    public static Boolean hasShareInfo(Context context) {
        ChannelInfoResponse response = DataCache.loadChannelInfo(context);
        if (response == null) {
            return false;
        } else {
            try {
                if (response.getShareurl().isEmpty() &&
                        response.getSharedata().isEmpty()) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Joins share data and share URL with a decoded separator; either part may be an ApiConfig
     * fallback.
     */
    public static String getShareContent(Context context) {
        return getShareData(context) + com.multiboxing.lib.utils.StringDecoder.decodeXor("") + getShareUrl(context);
    }

    // hands back what it is given
    public static String decode(Object value) {
        // A null argument becomes the four-character string "null", not a null reference.
        return String.valueOf(value);
    }

    // hands back what it is given
    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}
