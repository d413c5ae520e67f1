/*
 * Opens a customer-service conversation through the Meiqia SDK and then closes itself. onCreate
 * shows a layout, starts SDK initialisation and finishes at once, so the conversation is launched
 * later from the init callback. On success, the callback registers a hook that closes the Meiqia
 * service, mutes sounds, and opens the conversation screen with device identifiers as client info.
 * On failure, the SDK's message is shown as a toast.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

import com.solrolor.lib.pay.SignatureUtils;
import unnamed.NotificationPermissions;
import unnamed.ArraySet2;
import unnamed.ResourceIds;

public class CustomerServiceActivity extends Activity {

    private void startCustomerService() {
        // The service key depends on which package the app is running as
        MQConfig.init(this, DeviceInfo.packageName.equals(NotificationPermissions.decode(""))?ArraySet2.decode(""):NotificationPermissions.decode(""), new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                // The hook is only set after a successful init, and it closes the service when the
                // conversation screen is destroyed rather than when this activity finishes.
                MQConfig.setActivityLifecycleCallback(new MQSimpleActivityLifecyleCallback() {
                    @Override
                    public void onActivityDestroyed(MQConversationActivity activity) {
                        MQManager.getInstance(CustomerServiceActivity.this).closeMeiqiaService();
                    }

                });

                MQConfig.isSoundSwitchOpen = false;

                // If two decoded keys are equal, the HashMap keeps only the later value.
                HashMap<String, String> clientInfo = new HashMap<>();
                clientInfo.put(SignatureUtils.decode(""), DeviceInfo.imei);
                clientInfo.put(DemoManager.decode(""), DeviceInfo.customizedId);
                clientInfo.put(SignatureUtils.decode(""), DeviceInfo.androidId);
                clientInfo.put(DemoManager.decode(""), DeviceInfo.packageName);
                // The same customizedId is passed both as the conversation's customized id and
                // inside clientInfo.
                Intent intent = new MQIntentBuilder(CustomerServiceActivity.this).setCustomizedId(DeviceInfo.customizedId).setClientInfo(clientInfo).build();
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String message) {
                // The toast uses the application context, which outlives this activity after
                // onCreate's finish call.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_customerservice);
        startCustomerService();
        // This activity does not wait for init, so it never stays on screen.
        finish();
    }
}
