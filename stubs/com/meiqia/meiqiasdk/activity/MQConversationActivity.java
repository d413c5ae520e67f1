package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

// Stand-in for the customer-chat SDK's conversation screen, which cannot be had here: it shows
// the customer id it was opened for, and reports its end to the lifecycle callback.
public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(String.valueOf(getIntent().getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID)));
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MQConfig.getActivityLifecycleCallback() != null) {
            MQConfig.getActivityLifecycleCallback().onActivityDestroyed(this);
        }
    }
}
