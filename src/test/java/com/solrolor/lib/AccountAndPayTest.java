package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solrolor.lib.bean.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.GlobalFlags;
import unnamed.PaymentReporter;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class AccountAndPayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private void idleUntil(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void signsInWithTheCodeTheBackEndSentAndSignsOut() throws Exception {
        LoginThread sendCode = new LoginThread(app, null, true, "reader", "");
        sendCode.cancelled = true;
        sendCode.run();

        new LoginThread(app, null, false, "reader", "not-the-code").run();
        assertNull(DataCache.loadAccount(app));

        new LoginThread(app, null, false, "reader", Backend.lastCode("reader")).run();
        LoginResponse account = DataCache.loadAccount(app);
        assertTrue(account.isAlive());
        assertEquals("reader", account.getUsername());

        new LoginThread(app, null, account.getUid(), account.getToken()).run();
        assertNull(DataCache.loadAccount(app));
    }

    @Test
    public void aPaymentCountsOnlyOnceTheBackEndHasItPaid() throws Exception {
        ActionCallback wechat = new ActionCallback() {
            @Override
            public void onSuccess(String payCode) {
                events.add(payCode);
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }
        };
        GlobalFlags.startPay(app, 1, wechat);
        idleUntil(1);
        // WeChat is not on this device, so the order cannot be handed over
        assertEquals("failed", events.get(0));
        assertTrue(GlobalFlags.payFinished);

        // WeChat's answer for the order comes back through WXPayEntryActivity
        SessionManager.getInstance().notifyCallback(true);
        String payCode = events.get(1);
        PaymentReporter.Callback report = new PaymentReporter.Callback() {
            @Override
            public void onSuccess() {
                events.add("paid");
            }

            @Override
            public void onFailure() {
                events.add("unpaid");
            }
        };
        PaymentReporter.createTask(app, "", "", payCode, report).start();
        idleUntil(3);
        assertEquals("unpaid", events.get(2));

        Backend.markPaid(payCode, "{\"status\":0,\"pricetype\":4,\"paytype\":2}");
        PaymentReporter.createTask(app, "", "", payCode, report).start();
        idleUntil(4);
        assertEquals("paid", events.get(3));
        assertEquals(4, DataCache.loadOrder(app).getPricetype());
        assertEquals(4, LicenseManager.getPayData().priceType);
        assertFalse(GlobalFlags.active);
    }
}
