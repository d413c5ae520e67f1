/*
 * Keeps at most one progress dialog open at a time through static show and dismiss helpers,
 * holding it in a static field so a later dismiss can close what an earlier show opened. Each show
 * builds a fresh LoadingDialog with a device-default dialog theme, its own layout, a width of 70%
 * of the display and a fully transparent window background. The message text view is made visible
 * only when a non-empty message is given. Every public show path passes cancelable as true.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ResourceIds;

public class LoadingDialog extends Dialog {

    /**
     * Single shared instance: show does nothing while it is showing, and dismiss clears it.
     */
    private static LoadingDialog loadingDialog;

    private boolean cancelable;
    private String message;

    public LoadingDialog(Context context, boolean cancelable, String message) {
        super(context);
        this.cancelable = cancelable;
        this.message = message;
        // The theme is applied before setContentView so that the inflated layout picks it up.
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        setContentView(ResourceIds.layout.customdialog_layout);
        setupWindow();
        TextView tv_load = (TextView) this.findViewById(ResourceIds.id.tvLoad);
        if (!TextUtils.isEmpty(message)) {
            tv_load.setVisibility(View.VISIBLE);
            tv_load.setText(message);
        }
    }

    private void setupWindow() {
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(false);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // For example, a 1080 px wide display gives a 756 px wide dialog.
        params.width = (int) (display.getWidth() * 0.7);
        Window window = this.getWindow();
        window.setAttributes(params);
        Drawable background = window.getDecorView().getBackground();
        // A zero alpha hides the window's default background, so only the layout's own drawing is
        // visible.
        background.setAlpha(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back when the dialog is not cancelable, so the base class never
        // closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.cancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void dismiss(Context context) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The reference is dropped even on failure, so a broken instance cannot block the next
            // show.
            loadingDialog = null;
        }
    }

    public static void show(Context context, int resId) {
        show(context, context.getResources().getString(resId), true);
    }

    public static void show(Context context, String message) {
        show(context, message, true);
    }

    private static void show(Context context, String message, boolean cancelable) {
        try {
            // A finishing Activity cannot host a new window, so nothing is shown for it.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // A second show while one is visible is ignored, and its message is not applied.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            loadingDialog = new LoadingDialog(context, cancelable, message);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWithoutMessage(Context context) {
        show(context, null, true);
    }
}
