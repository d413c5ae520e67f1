package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.beauty.common.CrashGuard;

import unnamed.ResourceIds;

// Tells the user whether the crash menu's "no crash" setting is on.
public class SetCrashDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView state = new TextView(this);
        state.setText(CrashGuard.isApplied(this) ? ResourceIds.string.crash_guard_on : ResourceIds.string.crash_guard_off);
        setContentView(state);
    }
}
