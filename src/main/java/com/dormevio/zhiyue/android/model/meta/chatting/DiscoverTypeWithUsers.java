/*
 * Extends GroupMeta with a list of users belonging to that category.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.util.List;

public class DiscoverTypeWithUsers extends GroupMeta {
	List<VoUserMe> users;

	public List<VoUserMe> getUsers() {
		return users;
	}

	public void setUsers(List<VoUserMe> users) {
		this.users = users;
	}

}
