/*
 * Opens the user profile screen for a comment's author, starting from the adapter's activity. It
 * passes the comment's creater, user image id and user name, with a fixed false flag.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {

    final ArticleCommentAdapter.CommentHolder holder;
    final ArticleComment comment;

    UserProfileClickListener(ArticleCommentAdapter.CommentHolder holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        UserProfileNavigator.startUserInfo(this.holder.adapter.activity, this.comment.getCreater(), this.comment.getUserImageId(),
                this.comment.getUserName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
