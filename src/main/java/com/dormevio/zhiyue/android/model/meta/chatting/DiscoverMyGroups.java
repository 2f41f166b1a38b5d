/*
 * Extends the VoUserMe user record with recommended groups as GroupMeta entries and the user's own
 * groups as MpMessageBvo entries.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.util.List;

public class DiscoverMyGroups extends VoUserMe {


	List<GroupMeta> recommendGroup;
	List<MpMessageBvo> myGroup;

	public List<GroupMeta> getRecommendGroup() {
		return recommendGroup;
	}

	public void setRecommendGroup(List<GroupMeta> recommendGroup) {
		this.recommendGroup = recommendGroup;
	}

	public List<MpMessageBvo> getMyGroup() {
		return myGroup;
	}

	public void setMyGroup(List<MpMessageBvo> myGroup) {
		this.myGroup = myGroup;
	}
}
