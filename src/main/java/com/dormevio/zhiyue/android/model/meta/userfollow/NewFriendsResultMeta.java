package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable result for the new friends list, together with a time value that defaults to 0 when
 * it is absent.
 */
public class NewFriendsResultMeta implements Serializable{
	private List<NewFriendsMeta> users;
	long viewNewFriendTime;
	/**
	 * @return the users
	 */
	public List<NewFriendsMeta> getUsers() {
		return users;
	}
	/**
	 * @param users the users to set
	 */
	public void setUsers(List<NewFriendsMeta> users) {
		this.users = users;
	}
	/**
	 * @return the viewNewFriendTime
	 */
	public long getViewNewFriendTime() {
		return viewNewFriendTime;
	}
	/**
	 * @param viewNewFriendTime the viewNewFriendTime to set
	 */
	public void setViewNewFriendTime(long viewNewFriendTime) {
		this.viewNewFriendTime = viewNewFriendTime;
	}
}
