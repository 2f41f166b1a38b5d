/*
 * Closes the top notice banner on click by removing the banner's root view from its container. It
 * then records in user settings, keyed by the current user id and the contacts tip key, that this
 * notice was closed.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissViewClickListener implements View.OnClickListener {
    final ChattingManager activity;

    DismissViewClickListener(ChattingManager chattingmanager) {
        activity = chattingmanager;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.topMessageContainer.removeView(activity.topMessageBanner.getRootView());
        activity.userSettings.setNoticeClosed(activity.zhiyueModel.getUserId(), activity.contactsTipKey, true);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
