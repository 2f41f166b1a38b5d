/*
 * Click handler on the chatting settings screen that opens the group member screen for the
 * activity's target id, passing the title given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleClickListener implements View.OnClickListener {

    final ChattingSettingRongCloundActivity activity;
    final String title;

    TitleClickListener(ChattingSettingRongCloundActivity chattingSettingRongCloundActivity, String title) {
        this.activity = chattingSettingRongCloundActivity;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The title is captured when the listener is built, so showing a changed title requires
        // creating a new listener.
        GroupPeopleNavigator.startGroupPeople(activity.getActivity(), activity.mTargetId, title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
