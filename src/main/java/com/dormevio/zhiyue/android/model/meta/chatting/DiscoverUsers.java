/*
 * Holds one page of discover users with the cursor for the next page.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

public class DiscoverUsers {
	String next;
	List<DiscoverUser> items;

	/**
	 * A next of exactly "-1" means no further pages; a null next counts as more to load.
	 */
	public boolean noMore() {
		return next != null && next.equals("-1");
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<DiscoverUser> getItems() {
		return items;
	}

	public void setItems(List<DiscoverUser> items) {
		this.items = items;
	}

}
