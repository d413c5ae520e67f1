/*
 * Measures a row of 2n−1 dot widths for n adapter pages, one dot high, and draws each dot in every
 * second slot, filled white for the current page and a grey outline otherwise.
 */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for the page-indicator library, which cannot be had here: one dot per page of the
// ViewPager it follows, the current page's dot filled.
public class FlycoPageIndicaor extends View {
    private static final int DOT_DP = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public FlycoPageIndicaor(Context context) {
        this(context, null);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    private int pages() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float dot() {
        return DOT_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dot();
        setMeasuredDimension(Math.max(pages() * 2 - 1, 0) * size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = dot();
        for (int i = 0; i < pages(); i++) {
            boolean current = i == viewPager.getCurrentItem();
            paint.setColor(current ? Color.WHITE : Color.GRAY);
            paint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(i * 2 * size + size / 2, size / 2, size / 2 - 1, paint);
        }
    }
}
