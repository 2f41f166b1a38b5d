/*
 * Handles clicks on a user detail row in the discover list by opening that user's profile. It
 * passes the user id, avatar and name captured when the row was bound, and the last argument is
 * always false.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscoverUserClickListener implements View.OnClickListener {
    final DiscoverDiscoverController adapter;
    final VoUserMe user;

    DiscoverUserClickListener(DiscoverDiscoverController discoverdiscov, VoUserMe vouserme) {
        adapter = discoverdiscov;
        user = vouserme;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        // The activity is reached through the controller that created this listener.
        UserProfileNavigator.startUserInfo(adapter.activity.getActivity(), user.getUserId(), user.getAvatar(), user.getName(), false);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
