/*
 * Builds and shows a membership popup. show inflates the layout, loads the logo and button images
 * from assets, wraps the view in a DialogBuilder popup configured from the fields, sets the panel
 * height from the screen width, and then displays it. Tapping the button closes this popup and
 * opens a VipPayDialog. dismiss uses popup, so it only works after show has run. Views and assets
 * come from context, while the popup and the follow-up dialog are created on hostContext.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnovo.lib.FileUtils;
import com.solrolor.lib.selectapp.AppInfo;

import unnamed.ResourceIds;
import unnamed.StringDecoder;

/**
 * VIP membership info dialog.
 */
public class MemberDialog {

    /**
     * Used for inflating views, loading assets and getting system services.
     */
    private Context context;
    /**
     * Used to create the popup and the VipPayDialog. The one-argument constructor sets it to the
     * same context.
     */
    private Context hostContext;
    private DialogBuilder popup;
    private View dialogView;

    /**
     * Passed to setTransparent on the builder.
     */
    private boolean dimBackground = false;
    private boolean cancelable = true;
    private int backgroundColor;
    private double cornerRadius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private boolean outsideCancelable = true;
    private View.OnClickListener clickListener = null;

    private LinearLayout memberLayout;
    private ImageView logoView;
    private ImageView enterVipButton;

    /**
     * The margin in dp, applied once per side, so adjustHeight subtracts it twice.
     */
    private int marginDp = 44;
    private float widthRatio = 0.75f;
    private DisplayMetrics metrics = new DisplayMetrics();

    public MemberDialog(Context context) {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color.
        this.backgroundColor = Color.parseColor(StringDecoder.decode(""));
        this.context = context;
        this.hostContext = context;
    }

    public MemberDialog(Context context, Context hostContext) {
        this.backgroundColor = Color.parseColor(AppInfo.decode(""));
        this.context = context;
        this.hostContext = hostContext;
    }

    /**
     * Reverses the string obfuscation: characters are XOR-ed with 0x53 and 0x58
     * alternately, starting from the last character.
     */
    public static String decode(Object encoded) {
        // A non-String argument fails the cast with ClassCastException.
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        // The loop walks back from the end two characters per pass. For length 3, index 2 takes
        // the first key, index 1 the second key and index 0 the first key again. The break stops
        // the loop when an odd length leaves no partner character.
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 0x53);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (s.charAt(next) ^ 0x58);
            i = next - 1;
        }
        return new String(chars);
    }

    private void adjustHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(AppInfo.decode(""));
        wm.getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080 px width at density 3 loses 88 dp (264 px), leaving 816 px, and 816 /
        // 0.75 gives a height of 1088 px.
        int availableWidth = (metrics.widthPixels - DensityUtil.dpToPx(context, marginDp * 2));
        int height = (int) (availableWidth / widthRatio);
        ViewGroup.LayoutParams params = memberLayout.getLayoutParams();
        // The existing params object is changed in place, and the new height takes effect at the
        // next layout.
        params.height = height;
    }

    private void loadImages() {
        logoView.setImageDrawable(FileUtils.loadAssetDrawable(context, AppInfo.decode("")));
        enterVipButton.setImageDrawable(FileUtils.loadAssetDrawable(context, StringDecoder.decode("")));
    }

    public void dismiss() {
        popup.dismiss(DialogConstants.DEFAULT_REASON);
    }

    public void show(final int animationStyle) {
        dialogView = LayoutInflater.from(context).inflate(ResourceIds.layout.member_dialog_layout, null);
        memberLayout = (LinearLayout) dialogView.findViewById(ResourceIds.id.member_layout);
        logoView = (ImageView) dialogView.findViewById(ResourceIds.id.memberLogo);
        enterVipButton = (ImageView) dialogView.findViewById(ResourceIds.id.btnEnterVip);

        loadImages();

        popup = DialogBuilder.create(hostContext)
                .setTransparent(dimBackground)
                .setCloseable(cancelable)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(clickListener)
                .setCancelable(outsideCancelable)
                .setContentView(dialogView);
        // The height is set before popup.show so that it is already in place at the first layout.
        adjustHeight();
        popup.show(animationStyle, cornerRadius, margin);

        enterVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The membership popup is closed before the payment dialog opens, so the two are
                // never stacked.
                popup.dismiss(DialogConstants.DEFAULT_REASON);
                new VipPayDialog(hostContext).show(DialogConstants.DIALOG_CODE_13);
            }
        });
    }
}
