/*
 * Sends a like toggle for one comment through OrderItemLoader and hands the outcome to the
 * adapter's VoteCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoteClickListener implements View.OnClickListener {

    final ArticleCommentAdapter.CommentHolder holder;
    final ArticleComment comment;

    VoteClickListener(ArticleCommentAdapter.CommentHolder holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The action view is disabled and made unclickable before the request so repeated taps
        // cannot send more toggles, and it is passed to VoteCallback along with the comment and
        // ups.
        this.holder.actionView.setEnabled(false);
        this.holder.actionView.setClickable(false);

        // ups is 1 when the select toggle is currently selected and 0 otherwise, and the same
        // value goes to both toggleLike and VoteCallback.
        int ups = this.holder.selectToggle.isSelected() ? 1 : 0;
        new OrderItemLoader(ZhiyueApplication.getInstance().getModel()).toggleLike(comment.getId(), ups,
                this.holder.adapter.new VoteCallback(comment, this.holder.actionView, ups));
        NBSEventTraceEngine.onClickEventExit();
    }
}
