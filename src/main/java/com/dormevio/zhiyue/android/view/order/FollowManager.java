/*
 * Wraps following and unfollowing a user in anonymous ActionTask subclasses whose doAction calls
 * the UserFollowManager with TYPE_USER. The given callback is attached before execute and receives
 * whatever ActionTask reports.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;

/**
 * Follows and unfollows users off the main thread.
 */
public class FollowManager {
    final ZhiyueModel zhiyueModel;

    public FollowManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Adds no members to ActionTask.ActionCallback; FollowCallback below is the same, and screens
     * can extend either one.
     */
    public static abstract class FollowActionCallback implements ActionTask.ActionCallback {
    }

    public static abstract class FollowCallback implements ActionTask.ActionCallback {
    }

    public void follow(final String userId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                // userId is captured as a final parameter so the anonymous task can read it inside
                // doAction.
                return zhiyueModel.getUserFollowManager().follow(UserFollowManager.TYPE_USER, userId);
            }
        }.setCallback(callback).execute();
    }

    public void unfollow(final String userId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getUserFollowManager().unFollow(UserFollowManager.TYPE_USER, userId);
            }
        }.setCallback(callback).execute();
    }
}
