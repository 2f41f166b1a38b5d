/*
 * Read-only list of items, each with a user id, a mobile number and a focus string. Only focus can
 * change after loading, through setFocus.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

/**
 * Friends found among the phone contacts.
 */
public class NewFriendsMeta implements Serializable {

	List<ItemsBean> items;

	public List<ItemsBean> getItems() {
		return items;
	}

	public static class ItemsBean implements Serializable {
		String userId;
		String mobile;
		String focus;

		public String getUserId() {
			return userId;
		}

		public String getMobile() {
			return mobile;
		}

		/**
		 * "1" once the user follows this friend.
		 */
		public String getFocus() {
			return focus;
		}

		/**
		 * Lets the follow state of one item change in place, without rebuilding the list.
		 */
		public void setFocus(String focus) {
			this.focus = focus;
		}
	}
}
