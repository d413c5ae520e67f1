/*
 * Runs one WeChat payment. startPay marks it active and, on a background thread, asks ApiClient
 * for an order using the cached account. Back on the main thread, it builds a PayReq from the
 * order and sends it. After a successful send, active stays true while the answer is awaited; this
 * class clears it only on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solrolor.lib.ApiClient;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.pay.PayConfig;
import com.solrolor.lib.pay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// The payment under way: startPay asks the back end for an order and hands it to WeChat, whose
// answer comes back through WXPayEntryActivity and SessionManager to the callback.
public class GlobalFlags {
    // a payment is waiting for WeChat's answer
    public static boolean active;
    // the last payment has been handed over or has failed
    public static boolean payFinished;

    public static void startPay(final Context context, final int productId, final ActionCallback callback) {
        active = true;
        payFinished = false;
        // The handler is bound to the main looper, so the WeChat call and the failure callback run
        // on the UI thread, not on the network thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                LoginResponse account = DataCache.loadAccount(context);
                // When no account is saved, the order is requested with an empty uid and token.
                final JsonObject order = ApiClient.saveOrder(account == null ? "" : account.getUid(),
                        account == null ? "" : account.getToken(), productId);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any of three cases counts as failure: a null order, an order without
                        // prepayid, or a send that the WeChat API refuses.
                        boolean sent = order != null && order.has("prepayid") && send(context, order, callback);
                        payFinished = true;
                        if (!sent) {
                            active = false;
                            callback.onFailed();
                        }
                    }
                });
            }
        }.start();
    }

    private static boolean send(Context context, JsonObject order, ActionCallback callback) {
        WxPayManager.loadPayConfig(context);
        // APP_ID is overwritten from the freshly loaded configuration before it is used in the
        // request and to register the API.
        PayConfig.APP_ID = PayConfig.pkinfoFirst;
        PayReq request = new PayReq();
        request.appId = PayConfig.APP_ID;
        request.partnerId = PayConfig.pkinfoSecond;
        request.prepayId = order.get("prepayid").getAsString();
        request.nonceStr = text(order, "noncestr");
        request.timeStamp = text(order, "timestamp");
        request.packageValue = text(order, "package");
        request.sign = text(order, "sign");
        // The callback is stored in SessionManager before sending, so it is in place when the
        // reply arrives. The prepay id is passed as its app name.
        SessionManager.getInstance().setCallback(callback).setAppName(request.prepayId);
        IWXAPI api = WXAPIFactory.createWXAPI(context, PayConfig.APP_ID);
        api.registerApp(PayConfig.APP_ID);
        return api.sendReq(request);
    }

    private static String text(JsonObject order, String name) {
        return order.has(name) ? order.get(name).getAsString() : "";
    }
}
