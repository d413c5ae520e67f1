package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.com.wechat.special.lib.VipStatus;
import com.hello.wxspmy.wxapi.WXPayEntryActivity;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.pay.PayActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.GlobalFlags;
import unnamed.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class AccountAndPayTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void idleUntilToasts(int count) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, stopping once the count
        // is reached.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void signsInWithTheCodeTheBackEndSentAndSignsOut() throws Exception {
        // a name in Chinese reaches the back end as it is written
        String name = "\u8bfb\u8005";
        LoginThread sendCode = new LoginThread(app, null, true, name, "");
        sendCode.cancelled = true;
        sendCode.run();

        // A code the back end never sent leaves nothing in the account cache.
        new LoginThread(app, null, false, name, "not-the-code").run();
        assertNull(DataCache.loadAccount(app));

        new LoginThread(app, null, false, name, Backend.lastCode(name)).run();
        LoginResponse account = DataCache.loadAccount(app);
        assertTrue(account.isAlive());
        assertEquals(name, account.getUsername());

        // The uid and token form of the constructor signs out, after which loadAccount returns
        // null again.
        new LoginThread(app, null, account.getUid(), account.getToken()).run();
        assertNull(DataCache.loadAccount(app));
    }

    private void weChatAnswers(int errCode) {
        // Each answer uses a fresh entry activity, which must finish itself after onResp.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aPaymentCountsOnlyOnceTheBackEndHasItPaid() throws Exception {
        // The start-up sync is joined first so that it cannot replace the order state set up
        // below.
        Backend.awaitStartSync();
        assertFalse(new VipStatus(app).isVipActive());
        Intent intent = new Intent(app, PayActivity.class).putExtras(new Bundle());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        pay.findViewById(ResourceIds.id.btnPay).performClick();
        // WeChat is not on this device, so the order cannot be handed over
        idleUntilToasts(1);
        assertTrue(GlobalFlags.payFinished);
        String payCode = Backend.lastOrder();

        // WeChat's answers for the order come back through WXPayEntryActivity: cancelled, then paid
        weChatAnswers(-2);
        idleUntilToasts(2);
        weChatAnswers(0);
        idleUntilToasts(3);
        assertFalse(pay.isFinishing());

        // Once the back end reports the order paid with pricetype 4, the same success answer saves
        // the order and turns VIP on.
        Backend.markPaid(payCode, "{\"status\":0,\"pricetype\":4,\"paytype\":2}");
        weChatAnswers(0);
        idleUntilToasts(4);
        assertTrue(pay.isFinishing());
        assertEquals(4, DataCache.loadOrder(app).getPricetype());
        assertEquals(4, LicenseManager.getPayData().priceType);
        assertTrue(new VipStatus(app).isVipActive());
        assertFalse(GlobalFlags.active);
    }
}
