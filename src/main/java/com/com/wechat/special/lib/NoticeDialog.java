/*
 * Shows a notice popup whose body is HTML text and records the notice id through a close listener.
 * show inflates the layout, builds a DialogBuilder popup on hostContext with a listener that saves
 * targetId, sets the panel height from the screen width, displays it, and only then fills in the
 * text. dismiss uses builder, so show must run first. Only the four-argument constructor sets
 * noticeText and targetId. With the one-argument constructor they keep their defaults, null and 0.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.DataCache;
import com.solrolor.lib.pay.WxPayManager;

import unnamed.AppContext;
import unnamed.OriginalInvoker;
import unnamed.ResourceIds;

public class NoticeDialog {

    private Context context;
    private Context hostContext;
    private DialogBuilder builder;
    private View rootView;

    /**
     * Passed to setTransparent on the builder. The default is false.
     */
    private boolean cancelOnTouch = false;
    private boolean cancelable = true;
    private int backgroundColor;
    private double cornerRadius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean outsideCancelable = true;
    private View.OnClickListener clickListener = null;

    private LinearLayout noticeLayout;
    private String noticeText;
    private int targetId;

    /**
     * The margin in dp per side, used twice in adjustHeight.
     */
    private int marginDp = 44;
    private float widthRatio = 0.75f;
    private DisplayMetrics metrics = new DisplayMetrics();

    public NoticeDialog(Context context) {
        backgroundColor = Color.parseColor(OriginalInvoker.decode(""));
        this.context = context;
        hostContext = context;
    }

    public NoticeDialog(Context context, Context hostContext, String noticeText, int targetId) {
        backgroundColor = Color.parseColor(WxPayManager.decode(""));
        this.context = context;
        this.hostContext = hostContext;
        this.noticeText = noticeText;
        this.targetId = targetId;
    }

    private void adjustHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(WxPayManager.decode(""));
        wm.getDefaultDisplay().getMetrics(metrics);
        int availableWidth = metrics.widthPixels - DensityUtil.dpToPx(context, marginDp * 2);
        // Example: 1080 px minus 264 px (88 dp at density 3) leaves 816 px, which gives 1088 px
        // after dividing by 0.75.
        int newHeight = (int) (availableWidth / widthRatio);
        noticeLayout.getLayoutParams().height = newHeight;
    }

    public void dismiss() {
        builder.dismiss(DialogConstants.DEFAULT_REASON);
    }

    public void show(int animationStyle) {
        rootView = LayoutInflater.from(context).inflate(ResourceIds.layout.notice_dialog_layout, null);
        noticeLayout = (LinearLayout) rootView.findViewById(ResourceIds.id.notice_layout);
        // Handed to setCloseListener. When it fires, it stores targetId against the activity held
        // by AppContext.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCache.saveLastNoticeId(AppContext.getInstance().getActivity(), targetId);
            }
        };

        builder = DialogBuilder.create(hostContext)
                .setTransparent(cancelOnTouch)
                .setCloseable(cancelable)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(clickListener)
                .setCancelable(outsideCancelable)
                .setContentView(rootView);
        // The height is set before show so that the first layout already uses it.
        adjustHeight();
        builder.show(animationStyle, cornerRadius, margin);

        TextView tvNoticeText = (TextView) rootView.findViewById(ResourceIds.id.tvNoticeText);
        // The text is parsed as HTML, so markup in noticeText is rendered rather than shown
        // literally.
        tvNoticeText.setText(Html.fromHtml(noticeText));
    }
}
