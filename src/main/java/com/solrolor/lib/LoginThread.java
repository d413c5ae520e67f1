package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.UserlogoutResponse;

// Signs the user in with a verification code, sends that code, or signs the user out, and tells
// the handler: 0 started, 1 failed (with the back end's message), 2 done. Sending a code also
// gives 4 when it is sent and 3 with the seconds left before another may be asked for.
public class LoginThread extends Thread {
    private static final int CODE_WAIT_SECONDS = 60;

    public volatile boolean cancelled;
    private final Context context;
    private final Handler handler;
    private final boolean codeRequest;
    private final String account;
    private final String code;
    private final String uid;
    private final String token;

    public LoginThread(Context context, Handler handler, boolean codeRequest, String account, String code) {
        this.context = context;
        this.handler = handler;
        this.codeRequest = codeRequest;
        this.account = account;
        this.code = code;
        this.uid = null;
        this.token = null;
    }

    // signs out the account with this uid and token
    public LoginThread(Context context, Handler handler, String uid, String token) {
        this.context = context;
        this.handler = handler;
        this.codeRequest = false;
        this.account = null;
        this.code = null;
        this.uid = uid;
        this.token = token;
    }

    @Override
    public void run() {
        send(0, "");
        if (uid != null) {
            UserlogoutResponse answer = ApiClient.logout(uid, token);
            if (answer != null && answer.getState() == 0) {
                DataCache.clearAccountResult(context);
                send(2, "");
            } else {
                send(1, answer == null || answer.getMsg() == null ? "" : answer.getMsg());
            }
        } else if (codeRequest) {
            JsonObject answer = ApiClient.requestCode(account);
            if (answer == null || !answer.has("state") || answer.get("state").getAsInt() != 0) {
                send(1, answer != null && answer.has("msg") ? answer.get("msg").getAsString() : "");
                return;
            }
            send(4, "");
            try {
                for (int left = CODE_WAIT_SECONDS; left > 0 && !cancelled; left--) {
                    send(3, String.valueOf(left));
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            send(2, "");
        } else {
            LoginResponse answer = ApiClient.login(account, code);
            if (answer != null && answer.getState() == 0) {
                DataCache.saveAccount(context, answer);
                send(2, "");
            } else {
                send(1, "");
            }
        }
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }
}
