/*
 * Read-only serializable discovery result that holds DiscoverTypeWithUsers entries and a list of
 * GroupMeta groups.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;
import java.io.Serializable;

public class DiscoverDiscover implements Serializable {

	List<DiscoverTypeWithUsers> groupWithUsers;
	List<GroupMeta> groups;

	public List<DiscoverTypeWithUsers> getGroupWithUsers() {
		return groupWithUsers;
	}

	public List<GroupMeta> getGroups() {
		return groups;
	}
}
