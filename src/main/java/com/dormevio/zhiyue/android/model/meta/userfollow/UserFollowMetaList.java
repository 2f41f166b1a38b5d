/*
 * Holds a list of UserFollowMeta items, an Info block of string counts and a next value that
 * getLongNext turns into a number.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

public class UserFollowMetaList {
	Info info;
	final List<UserFollowMeta> items = null;
	String next;
	
	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public List<UserFollowMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
	
	/**
	 * Parses next as a decimal long. Any value that does not parse returns -1, and so does null,
	 * because Long.valueOf(null) throws NumberFormatException. For example, "20" gives 20 and
	 * "abc" gives -1.
	 */
	public long getLongNext() {
		try {
			return Long.valueOf(next);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Non-static inner class, so an Info can only be created through an enclosing
	 * UserFollowMetaList instance; its three counts stay strings.
	 */
	public class Info{
		String newFriendIcon;
		String newFriendCount;
		String newFriendTotal;
		public String getNewFriendIcon() {
			return newFriendIcon;
		}
		public void setNewFriendIcon(String newFriendIcon) {
			this.newFriendIcon = newFriendIcon;
		}
		public String getNewFriendCount() {
			return newFriendCount;
		}
		public void setNewFriendCount(String newFriendCount) {
			this.newFriendCount = newFriendCount;
		}
		public String getNewFriendTotal() {
			return newFriendTotal;
		}
		public void setNewFriendTotal(String newFriendTotal) {
			this.newFriendTotal = newFriendTotal;
		}
	}
}
