/*
 * Builds and shows a paged dialog whose pages come from the guide-step list loaded in the
 * constructor. The setters chain by returning the same instance and only store values. None of
 * those values take effect until show runs. show inflates the layout, binds the inner adapter and
 * the page indicator to the pager, and hands the content to a DialogBuilder. It then sizes the
 * root layout from the screen width and displays the dialog. dismiss and close both go through
 * that builder, so show must have run before either is called.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.SplashAdSelector;
import unnamed.TextCipher;

public class AdDialog {

    private RelativeLayout rootLayout;
    private ViewPager viewPager;
    private FlycoPageIndicaor indicator;
    private DialogBuilder dialogBuilder;
    private View contentView;
    private Context context;
    private Context appContext;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Horizontal padding in dp. updateHeight doubles it and subtracts it from the screen width
     * before deriving the height.
     */
    private int paddingDp = 44;
    /**
     * Divisor applied to the padded width to get the root layout height. Any value below 1 makes
     * the content taller than that width.
     */
    private float widthRatio = 0.75f;
    private AdPagerAdapter pagerAdapter;
    private boolean cancelable = false;
    private boolean autoDismiss = true;
    private View.OnClickListener clickListener = null;
    private int dimColor;
    private double radius = DialogConstants.DEFAULT_RADIUS;
    private double margin = DialogConstants.DEFAULT_MARGIN;
    private ViewPager.PageTransformer pageTransformer = null;
    /**
     * Inverted before it is passed to setTransparent, so true keeps the dimmed backdrop.
     */
    private boolean dimEnabled = true;
    /**
     * The adapter reads this list on every getCount and instantiateItem call, so the page count
     * always follows its current size.
     */
    List<DialogItem> items;

    public AdDialog(Context context) {
        // The default backdrop colour is parsed from a decoded string. Color.parseColor throws
        // IllegalArgumentException if the text is not a valid colour.
        this.dimColor = Color.parseColor(TextCipher.decodeText(""));
        this.context = context;
        this.items = ThemeProvider.getGuideSteps();
        this.appContext = context;
    }

    /**
     * The dialog window is created from appContext, while pages are inflated and the screen is
     * measured with context.
     */
    public AdDialog(Context context, Context appContext) {
        this.dimColor = Color.parseColor(SplashAdSelector.decodeText(""));
        this.context = context;
        this.items = ThemeProvider.getGuideSteps();
        this.appContext = appContext;
    }

    /**
     * With zero or one page the indicator is hidden. INVISIBLE rather than GONE keeps its space in
     * the layout.
     */
    private void updateIndicatorVisibility() {
        if (this.items.size() > 1) {
            this.indicator.setVisibility(View.VISIBLE);
        } else {
            this.indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Height = (widthPixels - dpToPx(2 * paddingDp)) / widthRatio. For example, on a 1080px-wide
     * screen where 88dp converts to 264px, the default ratio gives (1080 - 264) / 0.75 = 1088px.
     * It needs rootLayout to exist, so it is only called from show.
     */
    private void updateHeight() {
        ((WindowManager) this.context.getSystemService(SplashAdSelector.decodeText(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        this.rootLayout.getLayoutParams().height = (int) (((float) (this.displayMetrics.widthPixels - DensityUtil.dpToPx(this.context, this.paddingDp * 2))) / this.widthRatio);
    }

    public AdDialog setMargin(double margin) {
        this.margin = margin;
        return this;
    }

    public AdDialog setWidthRatio(float lenRatio) {
        this.widthRatio = lenRatio;
        return this;
    }

    public AdDialog setDimColor(int color) {
        this.dimColor = color;
        return this;
    }

    public AdDialog setPageTransformer(ViewPager.PageTransformer transformer) {
        this.pageTransformer = transformer;
        return this;
    }

    public AdDialog setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    public AdDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Has the same effect as close. It throws NullPointerException if show has not run, because
     * dialogBuilder is only created there.
     */
    public void dismiss() {
        this.dialogBuilder.dismiss(DialogConstants.DEFAULT_REASON);
    }

    public AdDialog setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public AdDialog setPaddingDp(int padding) {
        this.paddingDp = padding;
        return this;
    }

    public AdDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void close() {
        this.dialogBuilder.dismiss(DialogConstants.DEFAULT_REASON);
    }

    public AdDialog setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    /**
     * Order matters here. The adapter is set before setViewPager binds the indicator to the pager,
     * and the visibility check needs indicator assigned. A transformer is applied only if one was
     * supplied, with reverse drawing order on.
     */
    public void show(int animationStyle) {
        this.contentView = LayoutInflater.from(this.context).inflate(ResourceIds.layout.ad_dialog_content_layout, null);
        this.rootLayout = (RelativeLayout) this.contentView.findViewById(ResourceIds.id.ad_root_content);
        this.viewPager = (ViewPager) this.contentView.findViewById(ResourceIds.id.viewPager);
        this.indicator = (FlycoPageIndicaor) this.contentView.findViewById(ResourceIds.id.indicator);
        this.pagerAdapter = new AdPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        if (this.pageTransformer != null) {
            this.viewPager.setPageTransformer(true, this.pageTransformer);
        }
        this.indicator.setViewPager(this.viewPager);
        updateIndicatorVisibility();
        // autoDismiss becomes the builder's closeable flag and clickListener its close listener. A
        // null listener is passed through as is.
        this.dialogBuilder = DialogBuilder.create(this.appContext).setTransparent(!this.dimEnabled).setCloseable(this.autoDismiss).setBackgroundColor(this.dimColor).setCloseListener(this.clickListener).setCancelable(this.cancelable).setContentView(this.contentView);
        // Height is set after the content view reaches the builder and before show, so the dialog
        // opens at its final size.
        updateHeight();
        this.dialogBuilder.show(animationStyle, this.radius, this.margin);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DialogItem dialogItem);
    }

    /**
     * Creates one page view per item on demand. The page view itself is the key object, which is
     * why isViewFromObject compares by identity and destroyItem removes that object directly.
     */
    class AdPagerAdapter extends PagerAdapter {

        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        public int getCount() {
            return AdDialog.this.items.size();
        }

        /**
         * Inflates with a null parent and adds the view to the pager itself. The title button
         * shows the item's subtitle, and the info text is rendered as HTML from the item's tag.
         */
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            DialogItem item = AdDialog.this.items.get(position);
            View itemView = LayoutInflater.from(AdDialog.this.context).inflate(ResourceIds.layout.viewpager_item, null);
            Button titleView = (Button) itemView.findViewById(ResourceIds.id.simpleTitleView);
            ImageView draweeView = (ImageView) itemView.findViewById(ResourceIds.id.simpleDraweeView);
            TextView infoView = (TextView) itemView.findViewById(ResourceIds.id.info);
            viewGroup.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleView.setText(item.getSubtitle());
            draweeView.setImageDrawable(item.getIcon());
            infoView.setText(Html.fromHtml(item.getTag()));
            return itemView;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
