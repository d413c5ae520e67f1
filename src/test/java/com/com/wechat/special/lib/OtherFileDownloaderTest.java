/*
 * Checks how OtherFileDownloader treats a companion file already kept on disk, using the record
 * that the back end holds for "GetWxOtherfile". fetch writes the kept file and builds a record
 * whose md5 either matches that file or is given. fetchRecord stores the record with Backend.hold,
 * starts the fetch, then pumps the main looper until resultHandler has caught a message. A
 * result's what is 1 with the file's path in obj when the file is handed back, and 2 on the error
 * path.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solrolor.lib.AppDirs;
import com.solrolor.lib.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.Md5Utils;

@RunWith(RobolectricTestRunner.class)
public class OtherFileDownloaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Message> results = new ArrayList<>();
    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message once handleMessage returns, so a copy is kept instead
            // of the original.
            results.add(Message.obtain(msg));
        }
    };

    private Message fetch(String md5) throws Exception {
        File kept = new File(AppDirs.getAppSubPathAlt(app, "com.example.chat", 1));
        kept.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write("companion apk".getBytes("UTF-8"));
        }
        // With md5 null, the record carries the kept file's real MD5 and so matches it; any other
        // value makes it differ.
        String record = "{\"state\":0,\"furl\":\"https://api.service.example/files/companion.zip\",\"md5\":\""
                + (md5 == null ? Md5Utils.md5(kept) : md5) + "\"}";
        return fetchRecord(record);
    }

    private Message fetchRecord(String record) throws Exception {
        // The key uses the "package/type" form, and its type 1 matches the 1 passed to the
        // downloader.
        Backend.hold("GetWxOtherfile", app.getPackageName() + "/1", record);
        new OtherFileDownloader(app, resultHandler, "com.example.chat", 1).startFetch();
        // This polls at most 200 times with 25 ms sleeps, about 5 s in all, so the downloader's
        // own thread can post its answer.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If no message arrived in time, get(0) throws instead of returning.
        return results.get(0);
    }

    @Test
    public void aKeptCompanionWithTheRecordsMd5IsHandedBack() throws Exception {
        Message result = fetch(null);
        assertEquals(1, result.what);
        assertEquals(AppDirs.getAppSubPathAlt(app, "com.example.chat", 1), result.obj);
    }

    @Test
    public void aKeptCompanionWithAnotherMd5IsDroppedAndTheFetchEndsInTheErrorPath() throws Exception {
        Message result = fetch("0123456789abcdef0123456789abcdef");
        assertEquals(2, result.what);
        assertFalse(new File(AppDirs.getAppSubPathAlt(app, "com.example.chat", 1)).exists());
    }

    @Test
    public void aRecordTheBackEndRefusesEndsInTheErrorPath() throws Exception {
        assertEquals(2, fetchRecord("{\"state\":1}").what);
    }
}
