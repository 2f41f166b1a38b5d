/*
 * Page of PortalRegion items with next and total strings, all settable. getLongNext and size give
 * null-safe numeric views of the page.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.util.ArrayList;
import java.io.Serializable;

public class PortalRegions implements Serializable {

	ArrayList<PortalRegion> items;
	String next;
	String total;

	public ArrayList<PortalRegion> getItems() {
		return items;
	}

	public void setItems(ArrayList<PortalRegion> items) {
		this.items = items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/** The next cursor as a number; -1 when there is none, which ends paging. */
	public long getLongNext() {
		try {
			// A null or non-numeric next makes parseLong throw NumberFormatException, which is
			// caught below. For example, "20" gives 20, while "abc" or null gives -1.
			return Long.parseLong(next);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public int size() {
		// A missing list counts as 0 items, so callers need no null check.
		return items == null ? 0 : items.size();
	}
}
