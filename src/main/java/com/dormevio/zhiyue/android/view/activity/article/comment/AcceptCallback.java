/*
 * Handles the server reply to a request to accept a comment, which AcceptClickListener starts;
 * through its clickListener field it reaches the row holder, the comment and the shared adapter.
 * On a result of 0 it swaps the accept button for the accepted marker, records the comment id as
 * the adapter's usedCommentId, copies the returned replies onto the comment and refreshes the
 * list. Any other result shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

class AcceptCallback extends com.okhttplib.a.e<ActionCommentAccept> {

    final AcceptClickListener clickListener;

    AcceptCallback(AcceptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Nothing happens unless response.alW() returns true, and in that case no toast is shown
        // either.
        if (response.alW()) {
            ActionCommentAccept action = (ActionCommentAccept) response.getData();
            if (action != null && action.getResult() == 0) {
                this.clickListener.holder.acceptedLayout.setVisibility(View.VISIBLE);
                this.clickListener.holder.acceptButton.setVisibility(View.GONE);
                this.clickListener.holder.adapter.usedCommentId = this.clickListener.comment.getId();

                // Replies and the used flag are copied only when the response carries a comment,
                // while the visibility swap and usedCommentId above apply either way.
                if (action.getData() != null && action.getData().getComment() != null) {
                    this.clickListener.comment.setReplys(action.getData().getComment().getReplys());
                    this.clickListener.comment.setBeUsed(1);
                    this.clickListener.comment.setReplies(action.getData().getComment().getReplies());
                }
                this.clickListener.holder.adapter.notifyDataSetChanged();
            } else {
                // The server's message is shown when an action object was parsed, and the generic
                // failure string only when none was.
                ToastUtils.show(this.clickListener.holder.adapter.activity,
                        action != null ? action.getMessage() : this.clickListener.holder.adapter.activity
                                .getString(R.string.action_fail));
            }
        }
    }

    @Override
    public Class<ActionCommentAccept> parserResultBean() {
        return ActionCommentAccept.class;
    }
}
