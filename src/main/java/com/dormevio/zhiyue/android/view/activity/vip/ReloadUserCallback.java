/*
 * Query callback that makes the profile fragment reload with the given key once a user query
 * finishes. onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ReloadUserCallback implements AsyncQueryTask.QueryCallback {
    final VipProfileFragment owner;
    /**
     * Passed unchanged to owner.load.
     */
    final String loadKey;

    ReloadUserCallback(final VipProfileFragment vipProfileFragment, final String loadKey) {
        this.owner = vipProfileFragment;
        this.loadKey = loadKey;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object user, int n) {
        this.reloadUser(e, (User) user, n);
    }

    /**
     * Ignores ex, user and rc: load(loadKey) runs on success and failure alike.
     */
    public void reloadUser(Exception ex, User user, int rc) {
        this.owner.load(loadKey);
    }
}
