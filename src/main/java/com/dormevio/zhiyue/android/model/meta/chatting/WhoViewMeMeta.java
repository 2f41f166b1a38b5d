/*
 * Read-only serializable page of DiscoverUser items with a next value, an integer total and icon
 * strings.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;
import java.io.Serializable;

public class WhoViewMeMeta implements Serializable {

	List<DiscoverUser> items;
	String next;
	int total;
	List<String> icons;

	public List<DiscoverUser> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public int getTotal() {
		return total;
	}

	public List<String> getIcons() {
		return icons;
	}
}
