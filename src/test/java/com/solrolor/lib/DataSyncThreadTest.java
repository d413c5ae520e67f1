package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        Backend.awaitStartSync();
        String pkg = app.getPackageName();
        Backend.hold("NewOrderInfoV2", pkg, "{\"status\":0,\"paytype\":2,\"pricetype\":3,\"armtype\":2,\"minver\":5,"
                + "\"payinfo\":[{\"name\":\"month\",\"type\":1,\"price\":\"9.9\",\"sort\":1,\"days\":30}]}");
        Backend.hold("ChannelInfoNew", pkg, "{\"state\":0,\"noticeid\":4,\"noticetext\":\"n\"}");
        Backend.hold("GetKfInfo", pkg, "\"kf-42\"");

        // the channel and customer-service fetches wait a minute between runs: let that minute pass
        for (String last : new String[]{"lastChannelFetchTime", "lastMessageFetchTime"}) {
            Field field = DataSyncThread.class.getDeclaredField(last);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
        DataSyncThread sync = new DataSyncThread(app, null, true);
        sync.cancel();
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
    public void theFileRecordsAreThoseTheBackEndHoldsForTheAbiType() throws Exception {
        String pkg = app.getPackageName();
        Backend.hold("GetOtherfile", pkg + "/2", "{\"state\":0,\"furl\":\"http://files/arm32.zip\",\"md5\":\"ab\"}");
        Backend.hold("GetWxOtherfile", pkg + "/1", "{\"state\":0,\"furl\":\"http://files/arm64.zip\",\"usemd5\":1}");

        assertEquals("http://files/arm32.zip", ApiClient.getOtherFile(2).getFurl());
        assertEquals(1, ApiClient.getWxOtherfile(1).getUsemd5());
        assertNull(ApiClient.getWxOtherfile(3));
    }

    @Test
    public void aCheckIsDueOnlyOnceItsIntervalHasPassedSinceTheLast() throws Exception {
        Backend.awaitStartSync();
        DataCache.saveCheckUpgradeTime(app);
        DataCache.saveCheckInfoTime(app);
        DataCache.savePayCacheTime(app);
        assertFalse(DataCache.isCheckUpgradeExpired(app, 60000));
        assertFalse(DataCache.isCheckInfoExpired(app, 60000));
        assertFalse(DataCache.isPayCacheExpired(app, 60000));
        Thread.sleep(20);
        assertTrue(DataCache.isCheckInfoExpired(app, 10));
    }

    @After
    public void dropTheOrder() throws Exception {
        Backend.hold("NewOrderInfoV2", app.getPackageName(), "{\"status\":0}");
    }
}
