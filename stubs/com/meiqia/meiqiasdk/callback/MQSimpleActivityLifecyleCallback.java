package com.meiqia.meiqiasdk.callback;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

// Stand-in for the customer-chat SDK's conversation lifecycle callback.
public class MQSimpleActivityLifecyleCallback {
    public void onActivityDestroyed(MQConversationActivity activity) {
    }
}
