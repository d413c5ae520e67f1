package com.meiqia.core;

import android.content.Context;

// Stand-in for the customer-chat SDK's service manager: no chat service runs here, so there is
// nothing to close.
public class MQManager {
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void closeMeiqiaService() {
    }
}
