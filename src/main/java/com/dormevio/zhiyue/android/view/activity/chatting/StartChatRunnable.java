/*
 * Opens a chat for a target id, first loading group info or user info so the chat can be given a
 * title. Unless skipWait is set, the runnable blocks on the chat manager's lock while the
 * manager's pending flag is true. It must therefore run off the main thread, and other code must
 * clear pending and notify the lock for it to continue.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

class StartChatRunnable implements Runnable {
    final ChattingManager activity;
    final boolean skipWait;
    final boolean isGroup;
    final String targetId;

    StartChatRunnable(ChattingManager activity, boolean skipWait, boolean isGroup, String targetId) {
        this.activity = activity;
        this.skipWait = skipWait;
        this.isGroup = isGroup;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        if (!skipWait) {
            synchronized (activity.lock) {
                // The loop rechecks pending after each wake-up, and an interrupt is ignored, so
                // the wait simply carries on.
                while (activity.pending) {
                    try {
                        activity.lock.wait();
                    } catch (InterruptedException _ex) {
                    }
                }
            }
        }
        ZhiyueModel zhiyuemodel = ((ZhiyueApplication) activity.getApplication()).getModel();
        zhiyuemodel.getUserId();
        if (isGroup) {
            (new TaskCallbacks(zhiyuemodel)).loadGroupInfo(targetId, new GroupChatCallback(this));
        } else {
            (new UserInfoLoadTask(zhiyuemodel, targetId, ApiCachePolicy.FetchPolicy.LOCAL_FIRST)).setCallback(new PrivateChatCallback(this)).execute(new Void[0]);
        }
    }
}
