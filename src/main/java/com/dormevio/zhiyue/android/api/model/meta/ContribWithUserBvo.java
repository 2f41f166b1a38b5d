/*
 * Holds one page of a user's contributions with overall counts, a paging marker and the
 * contributions' creators, and can index those creators by user id.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.HashMap;
import java.util.List;

/**
 * An object of list of user contribute
 */
public class ContribWithUserBvo {

	// 投稿
	private List<ContribBvo> contribs;

	// 全局统计
	private MyFeedback counts;

	// 分页标记
	private String next;

	// 对应投稿的创作者
	private List<UserInfo> users;

	/**
	 * Builds a new map on every call, keyed by getUserId. A null users list gives an empty map,
	 * and when two users share an id the later one in the list wins.
	 */
	public HashMap<String, UserInfo> getCreaterMap() {
		HashMap<String, UserInfo> map;

		if (users != null) {
			map = new HashMap<String, UserInfo>(users.size());
			for (UserInfo user : users) {
				map.put(user.getUserId(), user);
			}
		} else {
			map = new HashMap<String, UserInfo>(0);
		}

		return map;
	}

	public MyFeedback getCounts() {
		return counts;
	}

	public void setCounts(MyFeedback counts) {
		this.counts = counts;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<UserInfo> getUsers() {
		return users;
	}

	public void setUsers(List<UserInfo> users) {
		this.users = users;
	}

	public List<ContribBvo> getContribs() {
		return contribs;
	}

	public void setContribs(List<ContribBvo> contribs) {
		this.contribs = contribs;
	}

}
