/*
 * Forwards a click on one hot-comment row in the list header to the header's comment click
 * listener, together with the comment that row shows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentItemClickListener implements View.OnClickListener {
    final ProductCommentsHeader header;
    final ArticleComment comment;

    CommentItemClickListener(ProductCommentsHeader productCommentsHeader, ArticleComment articleComment) {
        this.header = productCommentsHeader;
        this.comment = articleComment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The header's listener field is read at click time without a null check, so
        // setCommentClickListener must have been called before any row is clicked.
        this.header.commentClickListener.onCommentClick(v, this.comment);
        NBSEventTraceEngine.onClickEventExit();
    }
}
