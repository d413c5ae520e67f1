package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;

import java.util.UUID;

// Stand-in for the customer-chat SDK's set-up: with no chat server here it gives each init
// a new client id.
public class MQConfig {
    public static boolean isSoundSwitchOpen = true;
    private static MQSimpleActivityLifecyleCallback lifecycleCallback;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString());
    }

    public static void setActivityLifecycleCallback(MQSimpleActivityLifecyleCallback callback) {
        lifecycleCallback = callback;
    }

    public static MQSimpleActivityLifecyleCallback getActivityLifecycleCallback() {
        return lifecycleCallback;
    }
}
