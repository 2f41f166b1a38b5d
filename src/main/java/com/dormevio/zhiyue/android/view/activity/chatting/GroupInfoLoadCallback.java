/*
 * Applies a loaded GroupMeta to GroupInfoActivity: push switch state, view binding unless
 * updateLocal is set, the stored group and the visible views, with the header progress bar shown
 * on begin and hidden when the group result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;

class GroupInfoLoadCallback extends TaskCallbacks.TaskCallback {
	final boolean updateLocal;
	final GroupInfoActivity activity;

	GroupInfoLoadCallback(GroupInfoActivity activity, boolean updateLocal) {
		this.activity = activity;
		this.updateLocal = updateLocal;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception e, ActionMessage message) {
		super.handle(e, message);
	}

	@Override
	public void handle(Exception e, GroupMeta meta) {
		if (meta != null) {
			activity.setPushSwitch(meta.getPush());
			// With updateLocal true the views are not rebound, but the group and the push switch
			// are still refreshed.
			if (!updateLocal)
				activity.bindGroup(meta);
			activity.group = meta;
			activity.updateVisibleViews();
		} else
			ToastUtils.show(activity.getActivity(), R.string.group_info_fail);
		// Runs on both branches, so a failed load also hides the progress bar.
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
	}
}
