/*
 * Listener that ClipNavigator.openArticleTask passes to ActionDispatcher.requireLogin with a
 * non-null task. On accept, it starts the wrapped ArticleTask. On reject, it starts the login
 * screen for a result under the navigator's action request code, which returns to the host
 * activity.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.view.activity.ArticleTask;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionListener;

class DetailTaskCallback implements ActionListener {

    final ClipNavigator owner;
    final ArticleTask task;

    DetailTaskCallback(final ClipNavigator owner,
                       final ArticleTask articleTask) {
        this.owner = owner;
        this.task = articleTask;
    }

    @Override
    public void onAccept(Object usr) {
        try {
            this.task.start();
        } catch(Exception ex) {}
    }

    @Override
    public void onReject(Object usr) {
        VipLoginActivity.startForResultDefault(this.owner.activity,
                this.owner.actionRequestCode);
    }

}
