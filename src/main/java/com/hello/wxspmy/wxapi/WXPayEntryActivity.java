/*
 * Activity that the WeChat OpenSDK opens to deliver a payment result: onCreate and onNewIntent
 * pass the incoming intent to the IWXAPI, which calls back onResp, and onResp reports the outcome
 * to the SessionManager singleton and closes the screen. The api field is created in onCreate,
 * reused by onNewIntent and unregistered in onDestroy.
 */
package com.hello.wxspmy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrolor.lib.pay.PayConfig;

import unnamed.ResourceIds;
import unnamed.SessionManager;

/**
 * 微信支付回调 Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, PayConfig.APP_ID);
        api.registerApp(PayConfig.APP_ID);
        // handleIntent parses the launch intent and dispatches it to onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册微信
        if (api != null) {
            api.unregisterApp();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest delivery, since a reused instance
        // otherwise still returns its original launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 支付结果回调
        if (resp.getType() == 5) {
            // Only errCode 0 reports true; -1 and -2 both report false, any other code finishes
            // without notifying, and responses of another type leave the activity open.
            if (resp.errCode == 0) {// 支付成功
                SessionManager.getInstance().notifyCallback(true);
                finish();
            } else if (resp.errCode == -1) {// 支付失败
                SessionManager.getInstance().notifyCallback(false);
                finish();
            } else if (resp.errCode == -2) {// 用户取消
                SessionManager.getInstance().notifyCallback(false);
                finish();
            } else {
                finish();
            }
        }
    }
}
