/*
 * Receives the group info fetched when the chat title is tapped, and shows the header spinner
 * while it loads. A group whose visible value is 1 opens the chat settings screen, and any other
 * group opens its group info screen. A null result shows a failure toast instead. The spinner is
 * hidden after whichever branch runs.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;

class GroupInfoHandler extends TaskCallbacks.TaskCallback {

	final ChattingTitleClickListener outer;

	GroupInfoHandler(ChattingTitleClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onBegin() {
		outer.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception e, ActionMessage item) {
		super.handle(e, item);
	}

	@Override
	public void handle(Exception e, GroupMeta item) {
		if (item != null) {
			if (item.getVisible() == 1) {
				ChattingSettingRongCloundActivity.start(outer.activity.getActivity(), outer.activity.targetId, outer.title, outer.activity.conversationType.getValue(), 1);
			} else {
				GroupActions.startGroupInfo(outer.activity.getActivity(), item, 2);
			}
		} else {
			ToastUtils.show(outer.activity.getActivity(), R.string.group_info_fail);
		}
		outer.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
	}
}
