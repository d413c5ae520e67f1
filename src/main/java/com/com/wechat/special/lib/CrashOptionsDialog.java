/*
 * Shows a menu dialog with one option button. Tapping it applies CrashGuard to the application
 * context, closes the dialog and opens SetCrashDetailActivity in a new task. Closing the dialog
 * through its close control also applies CrashGuard, so both exits run it. The title, memo and
 * button texts are replaced only when showMemo is true. show builds the views, the builder and the
 * height, and it must run before any click can arrive.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beauty.common.CrashGuard;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.bean.UpgradeRequest;

import unnamed.AppContext;
import unnamed.ArraySet2;
import unnamed.ResourceIds;

public class CrashOptionsDialog implements View.OnClickListener{

    private LinearLayout buttonLayout;
    private Button noCrashButton;
    private DialogBuilder dialogBuilder;
    private View contentView;
    private Context context;
    private boolean cancelable = false;
    private boolean autoDismiss = true;
    private View.OnClickListener closeListener = null;
    private int dimColor;
    private double radius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean dimEnabled = true;
    private int paddingDp = 44; // 内边距
    private float widthRatio = 0.75f; // 长度比例
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private LinearLayout optionsLayout;
    private TextView optionsTitle;
    private Context appContext;
    private TextView memoText;
    private TextView titleText;
    private boolean showMemo = false;
    /**
     * The one-argument form uses the same context both for inflating views and for creating the
     * dialog window.
     */
    public CrashOptionsDialog(Context context) {
        this.dimColor = Color.parseColor(ArraySet2.decodeText(""));
        this.appContext = context;
        this.context = context;
    }

    /**
     * appContext inflates views, builds backgrounds, measures the screen and starts the activity.
     * context is only what the DialogBuilder is created with.
     */
    public CrashOptionsDialog(Context appContext, Context context) {
        this.dimColor = Color.parseColor(UpgradeRequest.decodeText(""));
        this.appContext = appContext;
        this.context = context;
    }

    public CrashOptionsDialog(Context appContext, Context context, boolean showMemo) {
        this.dimColor = Color.parseColor(ArraySet2.decodeText(""));
        this.appContext = appContext;
        this.context = context;
        this.showMemo = showMemo;
    }

    /**
     * Same height rule as the other dialogs, applied to optionsLayout. For example, with 1080px
     * width and 264px of padding, (1080 - 264) / 0.75 = 1088px.
     */
    private void updateHeight() {
        ((WindowManager) this.appContext.getSystemService(UpgradeRequest.decodeText(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        this.optionsLayout.getLayoutParams().height = (int) (((float) (this.displayMetrics.widthPixels - DensityUtil.dpToPx(this.appContext, this.paddingDp * 2))) / this.widthRatio);
    }

    /**
     * A fast repeat tap is dropped before the id is even checked. The dialog is dismissed before
     * the activity starts, and FLAG_ACTIVITY_NEW_TASK is set because appContext may not be an
     * Activity.
     */
    public void onClick(View view) {
        if (!ClickFilter.isFastClick() && view.getId() == ResourceIds.id.setting_no_crash) {
            CrashGuard.apply(AppContext.getInstance().getContext());
            this.dialogBuilder.dismiss(DialogConstants.CLOSE_CLICK_REASON);
            Intent intent = new Intent(this.appContext, SetCrashDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.appContext.startActivity(intent);
        }
    }

    public void show(int animationStyle) {
        this.contentView = LayoutInflater.from(this.appContext).inflate(ResourceIds.layout.crash_meun_dialog_layout, null);
        this.optionsLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.id.options_layout);
        this.buttonLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.id.optionsBtnlayout);
        this.buttonLayout.setBackground(BoxDrawables.createCornerBox(this.appContext));
        this.noCrashButton = (Button) this.contentView.findViewById(ResourceIds.id.setting_no_crash);
        this.noCrashButton.setOnClickListener(this);
        this.noCrashButton.setBackground(BoxDrawables.createBorderedBox(this.appContext));
        this.optionsTitle = (TextView) this.contentView.findViewById(ResourceIds.id.options_title);
        this.optionsTitle.setBackground(FileUtils.loadAssetDrawable(this.appContext, UpgradeRequest.decodeText("")));
        this.titleText = (TextView) this.contentView.findViewById(ResourceIds.id.tvCrashTitle);
        this.memoText = (TextView) this.contentView.findViewById(ResourceIds.id.tvCrashMemo);
        // When showMemo is false, the texts from the layout stay as they are.
        if (this.showMemo) {
            this.titleText.setText(ArraySet2.decodeText(""));
            this.memoText.setText(UpgradeRequest.decodeText(""));
            this.noCrashButton.setText(ArraySet2.decodeText(""));
        }
        // A new close listener is made on each show. It only applies CrashGuard, and closing
        // itself is left to the builder's closeable setting.
        this.closeListener = new View.OnClickListener() {
            public void onClick(View view) {
                CrashGuard.apply(AppContext.getInstance().getContext());
            }
        };
        // These flags come from fields that have no setters, so they always keep their initial
        // values.
        this.dialogBuilder = DialogBuilder.create(this.context, ResourceIds.drawable.b_close).setTransparent(this.cancelable).setCloseable(this.autoDismiss).setBackgroundColor(this.dimColor).setCloseListener(this.closeListener).setCancelable(this.dimEnabled).setContentView(this.contentView);
        updateHeight();
        this.dialogBuilder.show(animationStyle, this.radius, this.margin);
    }
}
