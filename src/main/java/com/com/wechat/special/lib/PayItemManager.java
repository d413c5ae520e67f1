/*
 * Keeps one lazily created shared instance that loads theme list items on the first getItems call
 * and caches them, then marks one item as checked. select and getItem read the cached list, so
 * getItems must run first.
 */
package com.com.wechat.special.lib;

import java.util.List;

public class PayItemManager {

    private static PayItemManager instance;

    private List<ListItem> items = null;

    public static PayItemManager getInstance() {
        if (instance == null)
            instance = new PayItemManager();
        return instance;
    }

    public List<ListItem> getItems() {
        if (items == null) {
            items = ThemeProvider.getThemeItems();
        }
        return items;
    }

    public void select(int index) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            item.checked = false;
        }

        items.get(index).checked = true;
    }

    public ListItem getItem(int index){
        try {
            return items.get(index);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
