/*
 * Click handler for a comment's accept button: it sends the comment id, the author's user id and
 * the adapter's article item id to the model's helpUserAcceptComment, with a new AcceptCallback
 * bound to this listener to receive the result.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AcceptClickListener implements View.OnClickListener {

    final ArticleCommentAdapter.CommentHolder holder;
    final ArticleComment comment;

    AcceptClickListener(ArticleCommentAdapter.CommentHolder holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // isSubmit is true whenever the replies layout is invisible or gone, and false only while
        // it is visible.
        boolean isSubmit = this.holder.repliesLayout.getVisibility() != View.VISIBLE;
        ZhiyueApplication.getInstance()
                .getModel()
                .helpUserAcceptComment(this, comment.getId(), comment.getUser().getUserId(),
                        this.holder.adapter.articleItemId, isSubmit, new AcceptCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
