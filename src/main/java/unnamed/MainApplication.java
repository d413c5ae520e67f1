package unnamed;

import android.app.Application;

import com.solrolor.lib.DeviceInfo;

// The app's start: sets up AppContext before any activity runs.
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        DeviceInfo.init(this);
    }
}
