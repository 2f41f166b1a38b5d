/*
 * Prepares the comment bar to reply to a given comment. It builds a hint from the user name and
 * points the voice recorder and the activity at that comment id. It then stores the reply draft on
 * the bar and applies it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class ArticleForumReplyListener implements com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks.ArticleReplyCallback {
    final ArticleForumNewActivity activity;

    ArticleForumReplyListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void replyTo(String commentId, String userName) {
        // Names longer than 10 characters are cut to their first 10 plus "..". A 12-character name
        // becomes 10 characters and "..", while a 10-character name stays whole. userName must not
        // be null.
        String replyHint = "回复 " + (userName.length() > 10 ? userName.substring(0, 10) + ".." : userName) + "：";
        // GONE hides the placeholder keyboard before the real reply draft is
        // shown.
        activity.fakeCommentKeyboard.setVisibility(View.GONE);
        activity.voiceRecordController.setCommentId(commentId);
        activity.commentTargetId = commentId;
        // awaitingShare is set only for category 7 articles with nonblank comment words in status
        // 2 or 3. Nothing here clears it.
        if (activity.article.getCat() == 7 && StringUtils.isNotBlank(activity.article.getCmtWords()) && (activity.article.getStatus() == 3 || activity.article.getStatus() == 2)) {
            activity.awaitingShare = true;
        }
        // Two separate but equal drafts are built: one is stored as the bar's draft and the other
        // is applied to its input.
        activity.commentBar.setDraft(new CommentPanel.CommentDraft2(replyHint, activity.article.getId(), commentId, activity.article.getItemId()));
        activity.commentBar.applyDraft(new CommentPanel.CommentDraft2(replyHint, activity.article.getId(), commentId, activity.article.getItemId()));
    }
}
