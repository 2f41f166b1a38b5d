package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;
import java.io.Serializable;

public class DiscoverDiscover implements Serializable {

	List<Object> groupWithUsers;
	List<Object> groups;

	public List<Object> getGroupWithUsers() {
		return groupWithUsers;
	}

	public List<Object> getGroups() {
		return groups;
	}
}
