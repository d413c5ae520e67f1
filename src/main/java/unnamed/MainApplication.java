package unnamed;

import android.app.Application;

// The app's start: sets up AppContext before any activity runs.
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
