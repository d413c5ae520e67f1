/*
 * Singleton that loads the saved theme list from ThemeProvider on first getItems and keeps it
 * until reset; select leaves exactly one item checked.
 */
package com.com.wechat.special.lib;

import java.util.List;

public class ItemListManager {
	private static ItemListManager instance = null;
	private List<ListItem> items = null;
	
	public static ItemListManager getInstance() {
		if(instance == null) {
			instance = new ItemListManager();
		}
		return instance;
	}

	public ListItem getItem(int pos) {
		ListItem item = null;
		try {
			item = items.get(pos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
	
	public void reset() {
		items = null;
	}

	/**
	 * Throws if getItems has not run since reset; an out-of-range pos throws after every item is
	 * unchecked.
	 */
	public void select(int pos) {
		for(ListItem item : items) {
			item.checked = false;
		}
		ListItem item = items.get(pos);
		item.checked = true;
	}

	public List<ListItem> getItems() {
		if(items == null) {
			items = ThemeProvider.getSavedThemeItems();
		}
		return items;
	}
}
