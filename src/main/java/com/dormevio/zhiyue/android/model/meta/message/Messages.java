/*
 * Page of Message items. concat merges later pages into this instance in place, so one object
 * grows as pages load.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class Messages implements Serializable {

	String next;
	List<Message> items;

	public String getNext() {
		return next;
	}

	public List<Message> getItems() {
		return items;
	}

	/**
	 * Appends the items of a later page and moves on to its next cursor.
	 */
	public void concat(Messages more) {
		if (more == null) {
			return;
		}
		// Creates the list on the first merge, so that addAll below has a target.
		if (items == null) {
			items = new ArrayList<Message>();
		}
		if (more.items != null) {
			items.addAll(more.items);
		}
		// Copied even when more.items is null, so the last page's null next overwrites the old
		// one.
		next = more.next;
	}
}
