/*
 * Wraps caller-supplied content in a full-screen overlay with a background view and an optional
 * close button. The overlay is attached either to an Activity's decor view or as a separate window
 * through WindowManager. The required call order is create, then setters, then setContentView
 * (which inflates the root and captures the decor view), then show, then dismiss. Whether the
 * context is an Activity is tested again in show, dismiss and dismissByTag, so the attach and
 * remove paths always match. The showing flag records attachment state, and the tag on the root
 * lets dismissByTag find overlays of one kind.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.welnovo.lib.FileUtils;
import com.solrolor.lib.DataCache;
import unnamed.AppContext;
import unnamed.PrefsStore;
import unnamed.ResourceIds;

public class DialogBuilder {
    /**
     * Tag values that callers can set on the root view; dismissByTag matches them by string
     * equality.
     */
    public static final String otherTag = "otherDiaglogTag";
    public static final String specialTag = "specialDiaglogTag";
    public static final String vipTag = "vipDialogTag";
    /**
     * Read only inside setContentView, so setTag must be called before it to take effect.
     */
    public String tag = otherTag;
    private Context context;
    /**
     * Assigned only when the context is an Activity; it stays null otherwise.
     */
    private ViewGroup decorView;
    /**
     * Stays null until setContentView and is only used on the non-Activity path.
     */
    private WindowManager windowManager;
    private View rootView;
    private RelativeLayout backView;
    private RelativeLayout container;
    private FrameLayout contentContainer;
    private ImageView closeButton;
    private boolean showing = false;
    private boolean transparent = false;
    private boolean closeable = true;
    private View.OnClickListener closeListener = null;
    private int backgroundColor;
    private boolean cancelable = true;
    /**
     * -1 means no style was given; setContentView picks the close icon from this value.
     */
    private int closeStyle = -1;

    /**
     * Reached through create(Context). closeStyle stays -1, so the default close icon is used.
     */
    private DialogBuilder(Context context) {
        this.backgroundColor = Color.parseColor(DataCache.unscramble(""));
        this.windowManager = null;
        this.context = context;
    }

    public DialogBuilder(Context context, int closeStyle) {
        this.backgroundColor = Color.parseColor(PrefsStore.unscramble(""));
        this.windowManager = null;
        this.closeStyle = closeStyle;
        this.context = context;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(Context context, int closeStyle) {
        return new DialogBuilder(context, closeStyle);
    }

    public DialogBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DialogBuilder setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public DialogBuilder setContentView(View content) {

        this.windowManager = (WindowManager) context.getSystemService(DataCache.unscramble(""));
        if (context instanceof Activity) {
            this.decorView = (ViewGroup) (((Activity) context).getWindow().getDecorView());
        }
        // Inflates with AppContext's current activity rather than the stored context.
        rootView = LayoutInflater.from(AppContext.getInstance().getActivity()).inflate(ResourceIds.layout.anim_dialog_layout, null);
        // The tag is copied onto the root here; a later setTag call does not retag this root.
        rootView.setTag(tag);
        backView = (RelativeLayout) rootView.findViewById(ResourceIds.id.anim_back_view);
        container = (RelativeLayout) rootView.findViewById(ResourceIds.id.anim_container);
        container.setVisibility(View.VISIBLE);
        contentContainer = (FrameLayout) rootView.findViewById(ResourceIds.id.fl_content_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Content fills the container's width and takes only the height it needs.
        contentContainer.addView(content, params);

        closeButton = (ImageView) rootView.findViewById(ResourceIds.id.iv_close);
        // Two cases: -1 or b_close loads the second asset, and any other style loads the first.
        // For example, create(ctx) leaves -1, so the second asset is used.
        if (this.closeStyle != -1 && this.closeStyle != ResourceIds.drawable.b_close) {
            closeButton.setImageDrawable(FileUtils.loadAssetDrawable(AppContext.getInstance().getActivity(), DataCache.unscramble("")));
        } else {
            closeButton.setImageDrawable(FileUtils.loadAssetDrawable(AppContext.getInstance().getActivity(), PrefsStore.unscramble("")));
        }

        return this;
    }

    public DialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void show(int animationStyle, double radius, double margin) {
        // 0 is a fully transparent ARGB value. The field itself is overwritten, so any later show
        // also stays transparent.
        if (this.transparent) {
            this.backgroundColor = 0;
        }
        backView.setBackgroundColor(this.backgroundColor);

        if (this.closeable) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before dismiss, so it still sees the overlay
                    // attached.
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                    dismiss(DialogConstants.CLOSE_CLICK_REASON);
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // For an Activity, the root is added to the decor view and covers it fully. Otherwise it
        // becomes its own window: TYPE_APPLICATION_OVERLAY on API 26 and up, TYPE_PHONE below.
        // That needs overlay permission, or addView throws. FLAG_NOT_FOCUSABLE with
        // FLAG_NOT_TOUCH_MODAL keeps key focus elsewhere and lets touches outside the window reach
        // windows behind it.
        if (context instanceof Activity) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decorView.addView(this.rootView, params);
        } else {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            this.windowManager.addView(this.rootView, params);
        }
        // Set only after the view has been added, so if addView throws, the flag stays false.
        showing = true;
    }

    /**
     * Changes only the flag; the view is neither attached nor removed.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public ViewGroup getDecorView() {
        return decorView;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Removes through the same path that show used. On the window path, removing a view that is
     * not attached makes WindowManager throw IllegalArgumentException.
     */
    public void dismiss(int reason) {
        if (context instanceof Activity) {
            decorView.removeView(rootView);
        } else {
            windowManager.removeViewImmediate(rootView);
        }
        showing = false;
    }

    /**
     * Matching children are collected first and removed afterwards, so removals do not shift the
     * indexes while scanning. Only direct children of the decor view are scanned, and any
     * exception is printed and swallowed.
     */
    public void dismissByTag(String tag) {
        try {
            List<View> dialogs = new ArrayList<>();
            for (int i = 0; i < decorView.getChildCount(); i++) {
                View v = decorView.getChildAt(i);
                // Untagged views are skipped, and tags are compared through toString.
                if (v.getTag() != null && v.getTag().toString().equals(tag)) {
                    dialogs.add(v);
                }
            }
            for (int i = 0; i < dialogs.size(); i++) {
                View dialog = dialogs.get(i);
                if (context instanceof Activity) {
                    decorView.removeView(dialog);
                } else {
                    windowManager.removeViewImmediate(dialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public View getRootView() {
        return rootView;
    }


    public DialogBuilder setCloseable(boolean closeable) {
        this.closeable = closeable;
        return this;
    }


    public RelativeLayout getContainer() {
        return container;
    }


    public DialogBuilder setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

}
