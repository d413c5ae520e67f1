/*
 * Builds new GradientDrawable backgrounds from different mixes of fill color, stroke and corner
 * radius. Each color is parsed by Color.parseColor from a string decoded through
 * CenterServiceProxy or XorStringUtils. Every method creates a new instance, so a caller can
 * change one drawable without touching another. Some radii are converted from dp through
 * DensityUtil, with or without a Context, and others are raw pixel values; GalleryAdapter uses the
 * thick outline to mark a selected cell.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import unnamed.CenterServiceProxy;
import unnamed.XorStringUtils;

public class BoxDrawables {
    public static GradientDrawable createStrokedBox() {
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a color it
        // recognises, so a bad value fails while the drawable is being built rather than when it
        // is drawn.
        int strokeColor = Color.parseColor(CenterServiceProxy.decode(""));
        int strokeWidth = 2;
        int fillColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Stroke width is in pixels, so this 2px border does not scale with screen density, unlike
        // the dp-based radii used by the Context-taking methods.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        // A radius of 10 raw pixels, with no dp conversion.
        gradientDrawable.setCornerRadius(10);
        gradientDrawable.setColor(fillColor);

        return gradientDrawable;
    }

    public static GradientDrawable createRoundFilledBox(Context context) {
        int fillColor = Color.parseColor(CenterServiceProxy.decode(""));
        // The 3dp radius is converted by DensityUtil using the passed Context.
        int cornerRadius = DensityUtil.dpToPx(context, 3.0F);

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }

    /**
     * Sets a stroke only, with no fill or radius, so the inside stays transparent and the corners
     * stay square; GalleryAdapter sets this behind selected cells.
     */
    public static GradientDrawable createThickOutlineBox() {
        int strokeColor = Color.parseColor(XorStringUtils.decode(""));
        int strokeWidth = 3;

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        return gradientDrawable;
    }

    public static GradientDrawable createPillBox(Context context) {
        int fillColor = Color.parseColor(CenterServiceProxy.decode(""));
        int cornerRadius = DensityUtil.dpToPx(context, 10.0F);

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);

        return gradientDrawable;
    }

    public static GradientDrawable createSmallFilledBox() {
        // Unlike the Context-taking methods, this converts through DensityUtil.dp2px without a
        // Context.
        int cornerRadius = DensityUtil.dp2px(7.0F);
        int fillColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);

        return gradientDrawable;
    }

    public static GradientDrawable createBorderedBox(Context context) {
        int fillColor = Color.parseColor(XorStringUtils.decode(""));
        int cornerRadius = DensityUtil.dpToPx(context, 5.0F);
        int strokeColor = Color.parseColor(CenterServiceProxy.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);
        // The literal 1 is a one-pixel border, not a dp value.
        gradientDrawable.setStroke(1, strokeColor);

        return gradientDrawable;
    }

    public static GradientDrawable createThinOutlineBox() {
        int strokeColor = Color.parseColor(CenterServiceProxy.decode(""));
        int strokeWidth = 1;
        int fillColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setCornerRadius(10);
        gradientDrawable.setColor(fillColor);

        return gradientDrawable;
    }

    public static GradientDrawable createThinBorderedBox(Context context) {
        int fillColor = Color.parseColor(CenterServiceProxy.decode(""));
        int cornerRadius = DensityUtil.dpToPx(context, 5.0F);
        int strokeColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(1, strokeColor);

        return gradientDrawable;
    }

    public static GradientDrawable createPlainFilledBox() {
        int cornerRadius = DensityUtil.dp2px(3.0F);
        int fillColor = Color.parseColor(CenterServiceProxy.decode(""));
        fillColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);

        return gradientDrawable;
    }

    /**
     * Same steps as createThinBorderedBox and createFramedOutlineBox: fill from
     * CenterServiceProxy, 5dp radius, one-pixel stroke from XorStringUtils; createBorderedBox
     * swaps the two color sources.
     */
    public static GradientDrawable createFramedBox(Context context) {
        int fillColor = Color.parseColor(CenterServiceProxy.decode(""));
        int cornerRadius = DensityUtil.dpToPx(context, 5.0F);
        int strokeColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(1, strokeColor);

        return gradientDrawable;
    }

    /**
     * A one-pixel stroke with a 10px radius and no fill, so only the rounded outline is drawn.
     */
    public static GradientDrawable createThinStrokeBox() {
        int strokeColor = Color.parseColor(XorStringUtils.decode(""));
        int strokeWidth = 1;

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setCornerRadius(10);

        return gradientDrawable;
    }

    /**
     * Sets only a radius; with no color or stroke it draws nothing visible until the caller adds
     * one.
     */
    public static GradientDrawable createCornerBox(Context context) {
        int cornerRadius = DensityUtil.dpToPx(context, 5.0F);

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);

        return gradientDrawable;
    }

    /**
     * A one-pixel stroke with square corners and a transparent inside.
     */
    public static GradientDrawable createStrokeOnlyBox() {
        int strokeColor = Color.parseColor(CenterServiceProxy.decode(""));
        int strokeWidth = 1;

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        return gradientDrawable;
    }

    public static GradientDrawable createFramedOutlineBox(Context context) {
        int fillColor = Color.parseColor(CenterServiceProxy.decode(""));
        int cornerRadius = DensityUtil.dpToPx(context, 5.0F);
        int strokeColor = Color.parseColor(XorStringUtils.decode(""));

        // 创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(1, strokeColor);

        return gradientDrawable;
    }


}
