/*
 * A user's bookmarked apps as one unpaged list, so hasMore is always false. New bookmarks go to
 * the front, and duplicates, judged by the list's contains, are skipped.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.util.ArrayList;
import java.util.List;

public class BookmarkApps implements AppInfos {

	List<AppInfo> items = new ArrayList<AppInfo>();

	/**
	 * 重置为apps的列表
	 * 
	 * @param apps
	 */
	public void reset(BookmarkApps apps) {
		// Shares the other object's list rather than copying it; if that list is null, a new empty
		// list is stored instead.
		this.items = apps.items();
	}

	public void bookmark(AppInfo appInfo) {
		if (!items.contains(appInfo)) {
			// Index 0 puts the newest bookmark first.
			items.add(0, appInfo);
		}
	}

	public void unbookmark(AppInfo appInfo) {
		items.remove(appInfo);
	}

	@Override
	public List<AppInfo> items() {
		// A null list yields a new empty list that is not stored, so adding to it does not change
		// this object.
		return items == null ? new ArrayList<AppInfo>(0) : items;
	}

	public List<AppInfo> getItems() {
		return items;
	}

	public void setItems(List<AppInfo> items) {
		this.items = items;
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	public boolean contains(AppInfo app) {
		return this.items.contains(app);
	}

}
