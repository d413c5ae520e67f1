package unnamed;

import android.app.Application;

import com.solrolor.lib.DataSyncThread;
import com.solrolor.lib.DeviceInfo;

// The app's start: sets up AppContext and DeviceInfo before any activity runs, and syncs with the back end.
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        DeviceInfo.init(this);
        new DataSyncThread(this, null, false).start();
    }
}
