/*
 * Row click handler built with the row's holder and its DiscoverUser; a tap opens that user's
 * profile through UserProfileNavigator. The user is fixed when the listener is made, so a holder
 * rebound to another user needs a new listener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the profile of the tapped user, using the id, avatar and name from the row's DiscoverUser.
 */
@NBSInstrumented
class DiscoverUserItemClickListener implements View.OnClickListener {
    /**
     * Only its activity is read, to supply the context for the profile screen.
     */
    final DiscoverUserActivity.UserHolder holder;
    final DiscoverUser user;

    DiscoverUserItemClickListener(DiscoverUserActivity.UserHolder holder, DiscoverUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit trace calls bracket the handler; new work belongs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserProfileNavigator.startUserInfo(holder.activity.getActivity(), user.getUserId(), user.getAvatar(), user.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
