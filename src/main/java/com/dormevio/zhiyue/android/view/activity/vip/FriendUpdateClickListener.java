/*
 * Opens the posts list for a friend's article update. It reads the current user id from the
 * application model and the update date from the message, then passes both, with the fixed string
 * "10000", to ArticlePostsListActivity from the activity given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendUpdateClickListener implements View.OnClickListener {

    final MessageCenterAdapter.FriendUpdateHolder holder;
    final Message message;
    final Activity activity;

    FriendUpdateClickListener(MessageCenterAdapter.FriendUpdateHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String userId = ZhiyueApplication.getInstance().getModel().getUserId();
        // The update date becomes the begin time for startWithCreateTime; the message is expected
        // to carry a friend article update, because its result is used without a check.
        String beginTime = message.getFriendArticleUpdate().getUpdateDate();
        ArticlePostsListActivity.startWithCreateTime(activity, userId, beginTime, "10000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
