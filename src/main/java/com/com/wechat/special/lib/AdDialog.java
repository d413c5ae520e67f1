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
    private int paddingDp = 44;
    private float widthRatio = 0.75f;
    private AdPagerAdapter pagerAdapter;
    private boolean cancelable = false;
    private boolean autoDismiss = true;
    private View.OnClickListener clickListener = null;
    private int dimColor;
    private double dimAmount = 8;
    private double blurRadius = 2;
    private ViewPager.PageTransformer pageTransformer = null;
    private boolean dimEnabled = true;
    List<DialogItem> items;

    public AdDialog(Context context) {
        this.dimColor = Color.parseColor(TextCipher.decodeText(""));
        this.context = context;
        this.items = ThemeProvider.getGuideSteps();
        this.appContext = context;
    }

    public AdDialog(Context context, Context context2) {
        this.dimColor = Color.parseColor(SplashAdSelector.decodeText(""));
        this.context = context;
        this.items = ThemeProvider.getGuideSteps();
        this.appContext = context2;
    }

    private void updateIndicatorVisibility() {
        if (this.items.size() > 1) {
            this.indicator.setVisibility(View.VISIBLE);
        } else {
            this.indicator.setVisibility(View.INVISIBLE);
        }
    }

    private void updateHeight() {
        ((WindowManager) this.context.getSystemService(SplashAdSelector.decodeText(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        this.rootLayout.getLayoutParams().height = (int) (((float) (this.displayMetrics.widthPixels - DensityUtil.dpToPx(this.context, this.paddingDp * 2))) / this.widthRatio);
    }

    public AdDialog setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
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

    public void dismiss() {
        this.dialogBuilder.dismiss(1);
    }

    public AdDialog setDimAmount(double amount) {
        this.dimAmount = amount;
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
        this.dialogBuilder.dismiss(1);
    }

    public AdDialog setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    public void show(int delay) {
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
        DialogBuilder contentView = DialogBuilder.create(this.appContext).setTransparent(!this.dimEnabled).setCloseable(this.autoDismiss).setBackgroundColor(this.dimColor).setCloseListener(this.clickListener).setCancelable(this.cancelable).setContentView(this.contentView);
        this.dialogBuilder = contentView;
        updateHeight();
        this.dialogBuilder.show(delay, this.dimAmount, this.blurRadius);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DialogItem dialogItem);
    }

    class AdPagerAdapter extends PagerAdapter {

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        public int getCount() {
            return AdDialog.this.items.size();
        }

        public Object instantiateItem(ViewGroup viewGroup, int position) {
            DialogItem item = AdDialog.this.items.get(position);
            View inflate = LayoutInflater.from(AdDialog.this.context).inflate(ResourceIds.layout.viewpager_item, null);
            Button titleView = (Button) inflate.findViewById(ResourceIds.id.simpleTitleView);
            ImageView draweeView = (ImageView) inflate.findViewById(ResourceIds.id.simpleDraweeView);
            TextView infoView = (TextView) inflate.findViewById(ResourceIds.id.info);
            viewGroup.addView(inflate, new ViewGroup.LayoutParams(-1, -1));
            titleView.setText(item.getSubtitle());
            draweeView.setImageDrawable(item.getIcon());
            infoView.setText(Html.fromHtml(item.getTag()));
            return inflate;
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
