/*
 * Sets up the message center's comment input when an adapter item asks for a reply. It clears the
 * voice post, gives it the target article and comment ids, and applies a draft whose hint names
 * the user being replied to.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

/**
 * 实现回复
 */
class MessageReplyListener implements MessageCenterAdapter.ItemActionListener {
    final VipMessageCenterActivity messageCenter;

    MessageReplyListener(VipMessageCenterActivity messageActivity) {
        this.messageCenter = messageActivity;
    }

    @Override
    public void onSelected(String articleId, String commentId, String itemId,
                           String userName) {
        messageCenter.commentInput.setInputActive(false);

        // The voice post is reset first so ids from an earlier reply do not carry over.
        messageCenter.voicePost.reset();
        // Names longer than 10 characters keep their first 10 plus "..": a 12-character name shows
        // 10 characters and "..", while a 10-character name is kept whole. A null name throws
        // here.
        String userNameStr = userName.length() > 10 ? userName.substring(0, 10) + ".." : userName;
        String hintText = "回复 " + userNameStr + "：";
        messageCenter.voicePost.setCommentId(commentId);
        messageCenter.voicePost.setArticleId(articleId);
        CommentPanel.CommentDraft2 d = new CommentPanel.CommentDraft2(hintText, articleId,
                commentId, itemId);
        messageCenter.commentInput.applyDraft(d);
    }
}
