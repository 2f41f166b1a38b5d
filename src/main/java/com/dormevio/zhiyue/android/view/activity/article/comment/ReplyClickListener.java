/*
 * Click handler that asks the adapter's reply listener to start a reply to one top-level comment,
 * passing its id and author name, the same call as option 0 of MoreMenuActionCallback. If the
 * adapter has no reply listener, the click does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {

    final ArticleCommentAdapter.CommentHolder holder;
    final ArticleComment comment;

    ReplyClickListener(ArticleCommentAdapter.CommentHolder holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (this.holder.adapter.replyListener != null) {
            this.holder.adapter.replyListener.replyTo(comment.getId(), comment.getUserName());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
