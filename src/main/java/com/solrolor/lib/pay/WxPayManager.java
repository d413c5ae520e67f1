/*
 * Fills the three shared PayConfig.pkinfo fields in two stages. The first copies preset values
 * when the running package name equals a stored name. The second applies values from a cached
 * order, if one exists, and these override the presets. The class also offers a static XOR helper
 * and two methods that return their argument.
 */
package com.solrolor.lib.pay;

import android.content.Context;
import android.util.Base64;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.multiboxing.lib.utils.StringUtils;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.SaveExceptionRequest;

import java.util.Map;

public class WxPayManager {
    private static final String TAG = "WeixinPay";

    StringBuffer debugLog;

    Context context;

    Map<String, String> extraParams;

    public String configAppId, configPackage, configSignature, configUrl;

    IWXAPI wxApi;

    PayReq payRequest;

    public WxPayManager(Context context) {
        this.context = context;
    }

    /**
     * Each stage has its own try, so a failure in the package comparison does not stop the cached
     * order from being applied.
     */
    public static void loadPayConfig(Context context) {
        try {
            String currentPackage = context.getPackageName();

            String targetPackage = SaveExceptionRequest.decryptString("");

            if (currentPackage.equals(targetPackage)) {
                PayConfig.pkinfoFirst = PayConfig.presetFirst;
                PayConfig.pkinfoSecond = PayConfig.presetSecond;
                PayConfig.pkinfoThird = PayConfig.presetThird;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            OrderInfoResponse orderInfo = DataCache.loadOrder(context);
            if (orderInfo != null) {
                String pkinfo = orderInfo.getPkinfo();

                // The cached pkinfo is Base64 text; once decoded, it is split on a delimiter that
                // String.split treats as a regular expression.
                String decoded = new String(Base64.decode(pkinfo.getBytes(),
                        Base64.DEFAULT));

                String appDelimiter = StringUtils.decodeString("");

                String[] fields = decoded.split(appDelimiter);

                // Only a split into exactly three fields is applied; any other count keeps the
                // values left by the first stage.
                if (fields.length == 3) {
                    PayConfig.pkinfoFirst = fields[0];
                    PayConfig.pkinfoSecond = fields[1];
                    PayConfig.pkinfoThird = fields[2];
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * XORs from the end with keys that alternate 84 and 70, starting with 84 for the last char.
     * For a 4-char input, indices 3, 2, 1 and 0 use 84, 70, 84 and 70.
     */
    public static String decodeString(final Object obj) {
        String input = ((String) obj);
        int length = input.length();
        char[] chars = new char[length];
        int index = length - 1;

        while (true) {
            if (index < 0) {
                return new String(chars);
            }

            int next = index - 1;
            chars[index] = ((char) (input.charAt(index) ^ 84));
            if (next < 0) {
                return new String(chars);
            }

            index = next - 1;
            chars[next] = ((char) (input.charAt(next) ^ 70));
            if (index < 0) {
                return new String(chars);
            }
        }
    }

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
