/*
 * Builds and shows an "about" panel. show() inflates the content layout, loads the logo and wraps
 * the view in a DialogBuilder configured from this object's fields. It then fills in the version,
 * app name and support text, and wires the action buttons. Which buttons appear depends on the
 * cached support string, ApiConfig.vipEnabled and whether a stored account is alive. Every button
 * starts its activity from AppContext's current activity, not from the stored context. dismiss()
 * and the logout path both rely on show() having run first, because the dialog field is only
 * assigned there.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.RefundActivity;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.UpgradeRequest;
import com.welnovo.lib.FileUtils;

import unnamed.ApiConfig;
import unnamed.AppContext;
import unnamed.CenterServiceProxy;
import unnamed.LogoffDialog;
import unnamed.PackageManagerHook;
import unnamed.ResourceIds;

public class AboutDialog {

    private Context context;
    /**
     * Context handed to DialogBuilder and LogoffDialog; whether it is an Activity decides how the
     * builder attaches its view. The one-argument constructor uses the same context for both
     * roles.
     */
    private Context dialogContext;
    private View dialogView;
    private DialogBuilder dialog;
    private LinearLayout layout;
    private ImageView logo;
    private boolean transparent = false;
    private boolean closeable = true;
    private View.OnClickListener closeListener = null;
    /**
     * Parsed in each constructor with Color.parseColor, which throws IllegalArgumentException on
     * unparseable text, so a bad value fails construction instead of falling back to a default.
     */
    private int backgroundColor;
    private double radius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean cancelable = true;
    /**
     * Only read by resizeLayout, where it is doubled to cover the padding on both sides.
     */
    private int paddingDp = 44;
    /**
     * Divisor in resizeLayout; a value below 1 makes the computed height larger than the remaining
     * width.
     */
    private float heightRatio = 0.75f;
    private DisplayMetrics metrics = new DisplayMetrics();

    public AboutDialog(Context context) {
        this.backgroundColor = Color.parseColor(PackageManagerHook.unscramble(""));
        this.context = context;
        this.dialogContext = context;
    }

    public AboutDialog(Context context,Context dialogContext) {
        this.backgroundColor = Color.parseColor(UpgradeRequest.unscramble(""));
        this.context = context;
        this.dialogContext = dialogContext;
    }

    /**
     * Sets the panel height from the screen width: height = (widthPixels - dpToPx(paddingDp * 2))
     * / heightRatio. Example: widthPixels 1080, and dpToPx(88) returns 264, gives (1080 - 264) /
     * 0.75 = 1088. The fractional part is dropped by the int cast. layout is null until show() has
     * inflated the view, so this must run after show().
     */
    private void resizeLayout() {
        WindowManager w = (WindowManager) this.context.getSystemService(UpgradeRequest.unscramble(""));
        Display d = w.getDefaultDisplay();
        d.getMetrics(this.metrics);
        int height = (int) ((this.metrics.widthPixels - DensityUtil.dpToPx(context, paddingDp * 2)) / heightRatio);
        layout.getLayoutParams().height = height;
    }

    private void loadLogo() {
        // Needs logo to be assigned already; show() calls this right after finding the logo view.
        Drawable drawable = FileUtils.loadAssetDrawable(this.context, UpgradeRequest.unscramble(""));
        logo.setImageDrawable(drawable);
    }


    /**
     * Throws NullPointerException if called before show(), since dialog is still null. It passes
     * DEFAULT_REASON rather than the close-click reason used by the builder's own close button.
     */
    public void dismiss() {
        dialog.dismiss(DialogConstants.DEFAULT_REASON);
    }


    public void show(int animationStyle) {
        dialogView = LayoutInflater.from(context).inflate(ResourceIds.layout.about_dialog_layout, null);

        layout = dialogView.findViewById(ResourceIds.id.about_layout);
        logo = dialogView.findViewById(ResourceIds.id.aboutLogo);
        loadLogo();
        // The setters only store values that DialogBuilder.show reads. setContentView is the call
        // that inflates the builder's root and adds dialogView to it, so it must come before
        // dialog.show.
        dialog = DialogBuilder.create(dialogContext)
                .setTransparent(this.transparent)
                .setCloseable(this.closeable)
                .setBackgroundColor(this.backgroundColor)
                .setCloseListener(this.closeListener)
                .setCancelable(this.cancelable)
                .setContentView(dialogView);
        dialog.show(animationStyle, this.radius, this.margin);
        // These views belong to dialogView, which is already attached at this point, so text and
        // visibility changes made after show() still appear on screen.
        TextView tvCurrentVersion = (TextView) dialogView.findViewById(ResourceIds.id.tvCurrentVersion);
        tvCurrentVersion.setText(PackageManagerHook.unscramble("") + DeviceInfo.versionName);

        TextView tvAppName = (TextView) dialogView.findViewById(ResourceIds.id.tvAppName);
        tvAppName.setText(context.getString(ResourceIds.string.real_name));

        TextView tvKfInfo = (TextView) dialogView.findViewById(ResourceIds.id.tvKfInfo);
        ImageView button_en = (ImageView) dialogView.findViewById(ResourceIds.id.btnEnterKefu);
        // A non-empty support string is shown as text and the enter button is hidden. An empty one
        // hides the text and shows the button that opens CustomerServiceActivity instead.
        String wechatNum = DataCache.getKfInfo(context);
        if (!wechatNum.isEmpty()) {
            // Swaps one substring for another before display; the cached value itself is left
            // unchanged.
            String msg = wechatNum.replace(UpgradeRequest.unscramble(""), PackageManagerHook.unscramble(""));
            tvKfInfo.setText(msg);
            tvKfInfo.setVisibility(View.VISIBLE);
            button_en.setVisibility(View.GONE);
        } else {
            tvKfInfo.setVisibility(View.GONE);
            button_en.setVisibility(View.VISIBLE);
            button_en.setImageDrawable(FileUtils.loadAssetDrawable(context, UpgradeRequest.unscramble("")));
            button_en.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppContext.getInstance().getActivity(), CustomerServiceActivity.class);
                    // The activity is started with FLAG_ACTIVITY_NEW_TASK, as are the other
                    // buttons' activities.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().getActivity().startActivity(intent);
                }
            });
        }

        ImageView button_refund = (ImageView) dialogView.findViewById(ResourceIds.id.btnEnterRefund);
        button_refund.setImageDrawable(FileUtils.loadAssetDrawable(context, PackageManagerHook.unscramble("")));
        button_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.getInstance().getActivity(), RefundActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getActivity().startActivity(intent);
            }
        });
        // The refund button always gets its listener but is hidden when vipEnabled is false, so
        // the listener only matters when VIP is on.
        if (!ApiConfig.vipEnabled) {
            button_refund.setVisibility(View.GONE);
        }

        ImageView button_yinsi = (ImageView) dialogView.findViewById(ResourceIds.id.btnYinsi);
        button_yinsi.setImageDrawable(FileUtils.loadAssetDrawable(context, UpgradeRequest.unscramble("")));
        button_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.getInstance().getActivity(), AgreementActivity.class);
                // Passes a boolean extra set to false into AgreementActivity under the key
                // returned by DialogConstants.unscramble.
                intent.putExtra(DialogConstants.unscramble(""), false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getActivity().startActivity(intent);
            }
        });
        ImageView button_logout = (ImageView) dialogView.findViewById(ResourceIds.id.btnLoginout);
        LoginResponse loginResponse = DataCache.loadAccount(context);
        // The logout button is shown only when an account loads and reports itself alive; a null
        // result hides it.
        if (loginResponse != null && loginResponse.isAlive()) {
            button_logout.setVisibility(View.VISIBLE);
            button_logout.setImageDrawable(FileUtils.loadAssetDrawable(context, UpgradeRequest.unscramble("")));
            button_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result callback clears the stored token and then closes this about
                    // dialog through dismiss(). The action listener is left empty, so that path
                    // leaves both dialogs as they are.
                    LogoffDialog logoffDialog = new LogoffDialog(context, dialogContext, new LogoffDialog.ResultCallback() {
                        @Override
                        public void onResult(View v) {
                            DataCache.clearAccountToken(AppContext.getInstance().getActivity());
                            dismiss();
                        }
                    }, new LogoffDialog.ActionListener() {
                        @Override
                        public void onAction(View v) {
                        }
                    });
                    // DIALOG_CODE_13 is -13, one of the codes DialogConstants.isDialogCode
                    // accepts.
                    logoffDialog.show(DialogConstants.DIALOG_CODE_13);
                }
            });
        } else {
            button_logout.setVisibility(View.GONE);
        }


        TextView tipText = (TextView) dialogView.findViewById(ResourceIds.id.tv_copyright);
        if (context.getPackageName().equals(PackageManagerHook.unscramble(""))) {
            tipText.setText(UpgradeRequest.unscramble(""));
        } else {
            tipText.setText(PackageManagerHook.unscramble(""));
        }
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(context, CenterServiceProxy.unscramble(""), "");
            }
        });
    }


}
