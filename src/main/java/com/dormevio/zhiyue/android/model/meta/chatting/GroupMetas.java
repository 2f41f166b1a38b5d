/*
 * Holds a page of group metadata with a next cursor, plus lookup and in-place update by group id;
 * items must be non-null.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.Iterator;
import java.util.List;

public class GroupMetas {
	String next;
	List<GroupMeta> items;

	public List<GroupMeta> getItems() {
		return items;
	}

	public void setItems(List<GroupMeta> items) {
		this.items = items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * Returns the first group whose id equals the argument, or null when none does.
	 */
	public GroupMeta find(String id) {
		Iterator<GroupMeta> it = items.iterator();
		while (it.hasNext()) {
			GroupMeta g = it.next();
			if (g.getId().equals(id)) {
				return g;
			}
		}
		return null;
	}

	/**
	 * Updates every group with a matching id, not just the first, and does nothing when none
	 * matches.
	 */
	public void updateVisible(String id, int visible, int push, int apply) {
		for (GroupMeta g : items) {
			if (g.getId().equals(id)) {
				g.setVisible(visible);
				g.setPush(push);
				g.setApply(apply);
			}
		}
	}
}
