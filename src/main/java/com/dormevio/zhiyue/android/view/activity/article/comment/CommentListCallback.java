/*
 * Receives the full reply list for one comment, loaded for a ReplyListContext, and writes it into
 * that context's reply adapter, the comment model and the outer comment adapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

class CommentListCallback extends com.okhttplib.a.e<CommentBvo> {

    final ReplyListContext context;
    final View view;

    CommentListCallback(ReplyListContext context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.alW()) {
            List<CommentBvo> comments = (List<CommentBvo>) response.getData();
            if (comments != null && comments.size() >= 0) {
                // The view carries a comment id under the ll_haci_all_comments key, and the list
                // is applied only while that tag still equals context.commentId, so a response for
                // a comment the view no longer shows is dropped silently.
                String commentId = (String) view.getTag(R.id.ll_haci_all_comments);
                if (StringUtils.equals(commentId, this.context.commentId)) {
                    this.context.replyAdapter.setData(comments);
                    // After loading, the replies layout is hidden and the reply count is set from
                    // the list size, e.g. 7 replies give setReplies(7).
                    this.context.holder.repliesLayout.setVisibility(View.GONE);
                    this.context.comment.setReplys(comments);
                    this.context.comment.setReplies(comments.size());
                    this.context.holder.adapter.notifyDataSetChanged();
                }
            } else {
                // Reached only when no list came back.
                ToastUtils.show(this.context.holder.adapter.activity, R.string.error_get_fail);
            }
        }
    }

    /**
     * Together with parserResultBean this names List and CommentBvo as the result types for the
     * base class, which matches the cast to List<CommentBvo> in onResponse.
     */
    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<CommentBvo> parserResultBean() {
        return CommentBvo.class;
    }
}
