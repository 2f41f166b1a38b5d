/*
 * A paged list of apps together with the server's next cursor. A cursor of exactly "-1" means no
 * more pages. A null or any other cursor counts as more, so hasMore is true before the first load.
 * reset replaces the items and cursor, and both append methods add items and take over the new
 * cursor.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.util.ArrayList;
import java.util.List;

public class PortalApps implements AppInfos {

	String next;
	List<AppInfo> items = new ArrayList<AppInfo>();

	/**
	 * 重置为leads的列表
	 * 
	 * @param leads
	 */
	public void reset(PortalApps leads) {
		// A null argument is ignored, so the current items and cursor are kept.
		if (leads != null) {
			this.next = leads.getNext();
			// Shares the other object's list; a null list there becomes a new empty list.
			this.items = leads.items();
		}
	}

	public void append(AppInfo appInfo, String next) {
		// The cursor is overwritten even though only one item is added.
		this.next = next;
		items.add(appInfo);
	}

	public void append(PortalApps leads) {
		if (leads != null) {
			this.next = leads.getNext();
			// Items are added after the existing ones, and the cursor comes from the appended
			// page.
			this.items.addAll(leads.items());
		}
	}

	public String getNext() {
		return next;
	}

	public boolean noMore() {
		// Only the literal "-1" ends paging; e.g. null, "0" or "25" all leave hasMore true.
		return next != null && next.equals("-1");
	}

	public boolean hasMore() {
		return !noMore();
	}

	public void setNext(String next) {
		this.next = next;
	}

	@Override
	public List<AppInfo> items() {
		return items == null ? new ArrayList<AppInfo>(0) : items;
	}

	public List<AppInfo> getItems() {
		return items;
	}

	public void setItems(List<AppInfo> items) {
		this.items = items;
	}

}
