/*
 * Handles the result of a comment submission. On success it raises the comment count, may show a
 * reward dialog, then inserts the comment, adds a reply, or reloads the list. Whether it succeeds
 * or not, it marks the activity as commented, closes input, resets voice recording, toasts the
 * server message and hides the footer.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.widget.HelpAnswerSuccessDialogFragment;

class CommentSubmitCallback implements CommentPanel.CommentCallback {
    final ArticleQuestionAnswersActivity activity;

    CommentSubmitCallback(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onCommentResult(ActionMessage actionMessage, boolean success) {
        this.activity.commented = true;
        if (success) {
            if (this.activity.articleStat != null) {
                // The count becomes the activity's stat count plus one and is written to the
                // card's article stat. With no stat, the count is left unchanged.
                this.activity.cardAtom.getArticle().getStat().setCommentCount(this.activity.articleStat.getCommentCount() + 1);
            }
            // Only a reward of type 1 shows the dialog, labelled with a plus sign; for example, a
            // num of 5 shows +5.
            if (actionMessage.getReward() != null && actionMessage.getReward().getType() == 1) {
                HelpAnswerSuccessDialogFragment.newInstance("+" + actionMessage.getReward().getNum()).show(this.activity.getSupportFragmentManager(), "HelpAnswerSuccessDialogFragment");
            }
            ArticleComment articleComment = null;
            CommentBvo commentBvo = actionMessage.getCommentBvo();
            if (commentBvo != null && StringUtils.isBlank(commentBvo.getParentCommentId())) {
                articleComment = ArticleBuilder.transform(commentBvo);
                articleComment.setUser(new UserInfo(this.activity.currentUser));
            }
            // No record, a blank parent id, or a parent id of "0" counts as top-level, and any
            // other parent id is added as a reply.
            if (commentBvo == null || !StringUtils.isNotBlank(commentBvo.getParentCommentId()) || StringUtils.equals("0", commentBvo.getParentCommentId())) {
                // The comment is inserted directly only when the list is sorted by newest and a
                // local copy was built, which needs a blank parent id. A "0" parent builds none,
                // so newest order reloads comments and other orders refresh.
                if (articleComment == null || !this.activity.sortNewest) {
                    if (this.activity.sortNewest) {
                        this.activity.loadComments();
                    } else {
                        this.activity.commentsController.refresh();
                    }
                } else {
                    this.activity.commentsController.addComment(articleComment);
                }
            } else {
                this.activity.commentsController.addReply(commentBvo);
            }
        }
        this.activity.commentPanel.setInputActive(false);
        this.activity.voiceRecordPanel.reset();
        ToastUtils.show(this.activity.getActivity(), actionMessage.getMessage());
        this.activity.setFooterVisible(false);
    }
}
