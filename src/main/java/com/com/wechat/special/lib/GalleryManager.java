/*
 * Process-wide singleton that loads the avatar list from ThemeProvider on first getItems and keeps
 * it until reset. select leaves exactly one item selected.
 */
package com.com.wechat.special.lib;

import java.util.List;

public class GalleryManager {
	private static GalleryManager instance = null;
	private List<GalleryItem> items = null;
	
	public static GalleryManager getInstance() {
		if(instance == null) {
			instance = new GalleryManager();
		}
		return instance;
	}
	
	public void reset() {
		items = null;
	}

	/**
	 * Needs getItems to have run since the last reset, or items is null and this throws; an
	 * out-of-range pos throws after every flag has already been cleared.
	 */
	public void select(int pos) {
		for(GalleryItem item : items) {
			item.selected = false;
		}
		GalleryItem item = items.get(pos);
		item.selected = true;
	}
	
	public GalleryItem getItem(int pos) {
		GalleryItem item = null;
		// A null list or a bad index is caught and logged, and the method returns null.
		try {
			item = items.get(pos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	public List<GalleryItem> getItems() {
		if(items == null) {
			items = loadItems();
		}
		return items;
	}

	public List<GalleryItem> loadItems() {
		return ThemeProvider.getAvatarItems();
	}
}
