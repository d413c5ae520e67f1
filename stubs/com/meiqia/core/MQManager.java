package com.meiqia.core;

import android.content.Context;

// Stand-in for the customer-chat SDK's service manager: it tracks whether the chat service is open.
public class MQManager {
    private static MQManager instance;
    private boolean open = true;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void closeMeiqiaService() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
