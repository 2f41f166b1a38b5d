/*
 * Opens the signed-in user's own profile when their avatar on the chat page is tapped, wrapping
 * the navigation in tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {

    final ChattingManager owner;

    UserAvatarClickListener(ChattingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the id, avatar and name from the manager's model at click time, so the user must
        // still be non-null; the final false is passed straight to UserProfileNavigator.
        UserProfileNavigator.startUserInfo(owner.getActivity(), owner.zhiyueModel.getUserId(),
                owner.zhiyueModel.getUserAvatar(), owner.zhiyueModel.getUser()
                        .getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
