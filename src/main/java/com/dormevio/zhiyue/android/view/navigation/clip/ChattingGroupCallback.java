/*
 * Listener that ClipNavigator.openChattingGroup passes to ActionDispatcher.requireLogin, with the
 * chatting title read from the model's app clips as groupName. On accept, it opens the chatting
 * list for that name only when the application reports itself locked, and applies the grow/shrink
 * transition either way. On reject, it starts login under the navigator's chatting request code.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionListener;

class ChattingGroupCallback implements ActionListener {

    final ClipNavigator owner;
    final String groupName;

    ChattingGroupCallback(final ClipNavigator owner, final String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public void onAccept(Object usr) {
        boolean isLock = this.owner.app.isLocked();
        if (isLock) {
            ChattingStarter.openChattingList(owner.activity,groupName,null,false);
        }
        owner.activity.overridePendingTransition(R.anim.grow_from_middle,R.anim.shrink_to_middle);
    }

    @Override
    public void onReject(Object usr) {
        VipLoginActivity.startForResultDefault(this.owner.activity,
                this.owner.chattingRequestCode);
    }
}
