/*
 * Builds a worker thread that asks ApiClient whether the order behind a pay code is paid. When it
 * is, the order is cached and its price type and end time go to LicenseManager. The result then
 * goes to the callback on the main thread. The thread is returned unstarted, so the caller must
 * call start().
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrolor.lib.ApiClient;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.LicenseManager;
import com.solrolor.lib.PayData;
import com.solrolor.lib.bean.GetIsPayResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

// Asks the back end whether the order with this pay code is paid; a paid order's info is kept.
public class PaymentReporter {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public static Thread createTask(final Context context, final String uid, final String token, final String payCode,
                                    final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Thread() {
            @Override
            public void run() {
                GetIsPayResponse answer = ApiClient.isPay(uid, token, payCode);
                // Paid only when an answer came back with state 0 and ispay 1; a null answer or
                // any other pair counts as failure.
                final boolean paid = answer != null && answer.getState() == 0 && answer.getIspay() == 1;
                // A paid answer without order info still reports success, but nothing is saved.
                if (paid && answer.getOrderinfo() != null) {
                    OrderInfoResponse order = answer.getOrderinfo();
                    DataCache.saveOrder(context, order);
                    LicenseManager.savePayData(new PayData(order.getPricetype(), order.getEndtime()));
                }
                // Posting to the main looper lets callbacks touch views even though the check ran
                // on the worker thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        };
    }
}
