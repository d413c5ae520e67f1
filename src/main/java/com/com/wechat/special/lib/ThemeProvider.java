/*
 * Builds the item lists for theme, avatar and guide screens from asset images and decoded labels.
 * List sizes depend on ModeSwitcher.mode. In mode 2 there are 22 theme images and 24 avatar
 * images; in any other mode there are 24 and 20. The selection lists read a saved index from
 * PrefsHelper, mark only the matching position, and fall back to 0 when the stored text does not
 * parse. Drawables and titles are paired by position, so each name list must be at least as long
 * as its drawable list. Every call reloads all images, because nothing is cached.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.beauty.common.PrefsDefaults;
import com.beauty.common.PrefsHelper;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.AppUtil;
import com.solrolor.lib.ModeSwitcher;
import com.solrolor.lib.RequestThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.SplashAdSelector;

/**
 * Theme assets, preview drawables, and multi-step card definitions.
 */
public class ThemeProvider {

    public static List<Drawable> getThemeDrawables() {
        Context context = AppUtil.getContext();
        ArrayList<Drawable> drawables = new ArrayList<>();
        if (ModeSwitcher.mode == 2) {
            // Asset names are a decoded prefix, then the index, then a decoded suffix. Theme
            // indices start at 1, so mode 2 loads numbers 1 to 22.
            for (int i = 1; i < 23; i++) {
                drawables.add(FileUtils.loadAssetDrawable(context, SplashAdSelector.decode("") + i + RequestThread.decode("")));
            }
        } else {
            // In other modes this loads numbers 1 to 24, matching the 24 names in getThemeNames.
            for (int i = 1; i < 25; i++) {
                drawables.add(FileUtils.loadAssetDrawable(context, SplashAdSelector.decode("") + i + RequestThread.decode("")));
            }
        }
        return drawables;
    }

    public static List<ListItem> getThemeItems() {
        List<ListItem> items = new ArrayList<>();
        List<Drawable> drawables = getPreviewDrawables();
        List<String> titles = getDefaultNames();
        Context context = AppUtil.getContext();
        int selectedIndex;
        try {
            // If the stored value is not an integer, parseInt throws and the first item becomes
            // the selected one.
            String saved = PrefsHelper.getString(context, RequestThread.decode(""), "");
            selectedIndex = Integer.parseInt(saved);
        } catch (Exception e) {
            selectedIndex = 0;
        }

        // The loop is driven by the five preview drawables and reads titles from the five-entry
        // getDefaultNames list by the same index.
        for (int i = 0; i < drawables.size(); i++) {
            ListItem item = new ListItem();
            item.icon = drawables.get(i);
            item.title = titles.get(i);
            // At most one item is checked. If the saved index is outside 0 to 4, no item is
            // checked.
            item.checked = (selectedIndex == i);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns four guide steps in a fixed order. Each step has an asset icon, a decoded subtitle,
     * a step drawable resource and a decoded tag.
     */
    public static List<DialogItem> getGuideSteps() {
        Context context = AppUtil.getContext();
        List<DialogItem> items = new ArrayList<>();

        DialogItem firstStep = new DialogItem();
        firstStep.setIcon(FileUtils.loadAssetDrawable(context, RequestThread.decode("")));
        firstStep.setSubtitle(SplashAdSelector.decode(""));
        firstStep.setStepRes(ResourceIds.drawable.first_step);
        firstStep.setTag(RequestThread.decode(""));
        items.add(firstStep);

        DialogItem secondStep = new DialogItem();
        secondStep.setIcon(FileUtils.loadAssetDrawable(context, SplashAdSelector.decode("")));
        secondStep.setSubtitle(RequestThread.decode(""));
        secondStep.setStepRes(ResourceIds.drawable.second_step);
        secondStep.setTag(SplashAdSelector.decode(""));
        items.add(secondStep);

        DialogItem thirdStep = new DialogItem();
        thirdStep.setIcon(FileUtils.loadAssetDrawable(context, RequestThread.decode("")));
        thirdStep.setSubtitle(SplashAdSelector.decode(""));
        thirdStep.setStepRes(ResourceIds.drawable.third_step);
        thirdStep.setTag(RequestThread.decode(""));
        items.add(thirdStep);

        DialogItem fourthStep = new DialogItem();
        fourthStep.setIcon(FileUtils.loadAssetDrawable(context, SplashAdSelector.decode("")));
        fourthStep.setSubtitle(RequestThread.decode(""));
        fourthStep.setStepRes(ResourceIds.drawable.fourth_step);
        fourthStep.setTag(SplashAdSelector.decode(""));
        items.add(fourthStep);

        return items;
    }

    public static List<String> getThemeNames() {
        if (ModeSwitcher.mode == 2) {
            // Mode 2 returns 22 names, one per theme drawable loaded in that mode.
            return new ArrayList<>(Arrays.asList(
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode("")
            ));
        } else {
            // Other modes return 24 names, one per theme drawable loaded in those modes.
            return new ArrayList<>(Arrays.asList(
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode(""),
                    SplashAdSelector.decode(""), RequestThread.decode("")
            ));
        }
    }

    public static List<String> getDefaultNames() {
        // The first title is a literal; the other four are decoded.
        return new ArrayList<>(Arrays.asList(
                "",
                RequestThread.decode(""),
                SplashAdSelector.decode(""),
                RequestThread.decode(""),
                SplashAdSelector.decode("")
        ));
    }

    public static List<GalleryItem> getAvatarItems() {
        Context context = AppUtil.getContext();
        List<Drawable> drawables = new ArrayList<>();

        if (ModeSwitcher.mode == 2) {
            // Avatar indices start at 0, unlike theme indices: 0 to 23 in mode 2, and 0 to 19
            // otherwise.
            for (int i = 0; i < 24; i++) {
                drawables.add(FileUtils.loadAssetDrawable(context, RequestThread.decode("") + i + SplashAdSelector.decode("")));
            }
        } else {
            for (int i = 0; i < 20; i++) {
                drawables.add(FileUtils.loadAssetDrawable(context, RequestThread.decode("") + i + SplashAdSelector.decode("")));
            }
        }

        List<GalleryItem> items = new ArrayList<>();
        int selectedIndex;
        try {
            String saved = PrefsHelper.getString(context, RequestThread.decode(""), "");
            // If the value does not parse, selection falls back to index 0.
            selectedIndex = Integer.parseInt(saved);
        } catch (Exception e) {
            selectedIndex = 0;
        }

        for (int i = 0; i < drawables.size(); i++) {
            GalleryItem item = new GalleryItem();
            item.image = drawables.get(i);
            item.sortOrder = 0;
            // Index 0 and index 1 are never downloadable. Any later index is downloadable when its
            // temp file is missing; for example, index 5 with no file at getTempFilePath(context,
            // 5) is downloadable. grayed is false and sortOrder is 0 in both branches.
            if (i > 1 && !DownloadHelper.isFileExists(DownloadHelper.getTempFilePath(context, i))) {
                item.grayed = false;
                item.downloadable = true;
            } else {
                item.grayed = false;
                item.downloadable = false;
            }
            item.selected = (selectedIndex == i);
            items.add(item);
        }
        return items;
    }

    public static List<ListItem> getSavedThemeItems() {
        List<ListItem> items = new ArrayList<>();
        List<Drawable> drawables = getThemeDrawables();
        List<String> titles = getThemeNames();
        Context context = AppUtil.getContext();
        int selectedIndex;
        try {
            // This is the only lookup whose default is PrefsDefaults.defaultIndex rather than an
            // empty string. A parse failure is logged and falls back to 0.
            String saved = PrefsHelper.getString(context, SplashAdSelector.decode(""),
                    String.valueOf(PrefsDefaults.defaultIndex));
            selectedIndex = Integer.parseInt(saved);
        } catch (Exception e) {
            e.printStackTrace();
            selectedIndex = 0;
        }

        // Pairs 22 or 24 drawables with the same number of names, depending on the mode.
        for (int i = 0; i < drawables.size(); i++) {
            ListItem item = new ListItem();
            item.icon = drawables.get(i);
            item.title = titles.get(i);
            item.checked = (selectedIndex == i);
            items.add(item);
        }
        return items;
    }

    public static List<Drawable> getPreviewDrawables() {
        Context context = AppUtil.getContext();
        // Five preview images, one for each of the five titles in getDefaultNames.
        return new ArrayList<>(Arrays.asList(
                FileUtils.loadAssetDrawable(context, SplashAdSelector.decode("")),
                FileUtils.loadAssetDrawable(context, RequestThread.decode("")),
                FileUtils.loadAssetDrawable(context, SplashAdSelector.decode("")),
                FileUtils.loadAssetDrawable(context, RequestThread.decode("")),
                FileUtils.loadAssetDrawable(context, SplashAdSelector.decode(""))
        ));
    }
}
