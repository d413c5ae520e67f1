/*
 * Checks that DataSyncThread copies into DataCache what the back end holds for the order, channel
 * and customer-service endpoints. It also checks that DataCache reports a check as due only after
 * the given interval since the saved time. After each test, the held order is reset to a bare
 * status-0 record so that later tests sharing the back end see no payment options.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataSyncThreadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savesTheOrderAndChannelInfoThatTheBackEndHolds() throws Exception {
        // The start-up sync is joined before anything is held, so its results cannot overwrite
        // this test's.
        Backend.awaitStartSync();
        String pkg = app.getPackageName();
        Backend.hold("NewOrderInfoV2", pkg, "{\"status\":0,\"paytype\":2,\"pricetype\":3,\"armtype\":2,\"minver\":5,"
                + "\"payinfo\":[{\"name\":\"month\",\"type\":1,\"price\":\"9.9\",\"sort\":1,\"days\":30}]}");
        Backend.hold("ChannelInfoNew", pkg, "{\"state\":0,\"noticeid\":4,\"noticetext\":\"n\"}");
        Backend.hold("GetKfInfo", pkg, "\"kf-42\"");

        // the channel and customer-service fetches wait a minute between runs: let that minute pass
        for (String last : new String[]{"lastChannelFetchTime", "lastMessageFetchTime"}) {
            // Both fields are static, so setLong takes null as the target; 0 makes the last fetch
            // look long past.
            Field field = DataSyncThread.class.getDeclaredField(last);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
        DataSyncThread sync = new DataSyncThread(app, null, true);
        sync.cancel();
        // run is called on the test thread rather than start, so the cache is filled before the
        // assertions.
        sync.run();

        OrderInfoResponse order = DataCache.loadOrder(app);
        assertEquals(2, order.getArmtype());
        assertEquals(5, order.getMinver());
        assertEquals("month", order.getPayinfo().get(0).getName());
        ChannelInfoResponse channel = DataCache.loadChannelInfo(app);
        assertEquals(4, channel.getNoticeid());
        assertEquals("kf-42", DataCache.getKfInfo(app));
    }

    @Test
    public void aCheckIsDueOnlyOnceItsIntervalHasPassedSinceTheLast() throws Exception {
        Backend.awaitStartSync();
        DataCache.saveCheckInfoTime(app);
        // Right after saving, a 60000 ms interval has not passed.
        assertFalse(DataCache.isCheckInfoExpired(app, 60000));
        // 20 ms of sleep is more than the 10 ms interval checked next, so the check is due.
        Thread.sleep(20);
        assertTrue(DataCache.isCheckInfoExpired(app, 10));
    }

    @After
    public void dropTheOrder() throws Exception {
        Backend.hold("NewOrderInfoV2", app.getPackageName(), "{\"status\":0}");
    }
}
