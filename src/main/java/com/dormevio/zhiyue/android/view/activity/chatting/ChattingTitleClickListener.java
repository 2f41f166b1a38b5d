/*
 * Handles taps on the chat title. For a group conversation it first fetches the group info and
 * lets GroupInfoHandler choose the next screen. For any other type it opens the chat settings
 * screen directly, passing the conversation type's value and the title captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.imlib.model.Conversation;

@NBSInstrumented
class ChattingTitleClickListener implements View.OnClickListener {

	final ChattingRongCloundActivity activity;
	final String title;

	ChattingTitleClickListener(ChattingRongCloundActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (activity.conversationType == Conversation.ConversationType.GROUP) {
			TaskCallbacks callbacks = new TaskCallbacks(((ZhiyueApplication) activity.getApplication()).getModel());
			// The handler keeps this listener so it can reach the activity and the title once the
			// group info arrives.
			callbacks.loadGroupInfo(activity.targetId, new GroupInfoHandler(this));
		} else {
			ChattingSettingRongCloundActivity.start(activity.getActivity(), activity.targetId, title, activity.conversationType.getValue(), 1);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
