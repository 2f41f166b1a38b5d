/*
 * Forwards each hint change from the voice comment input view into the activity's commentEdit,
 * replacing its text with the new string.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;

class TitleTextListener implements VoiceCommentInputView.StatusTextCallback {
    final ArticleForumActivity activity;

    TitleTextListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHintChanged(String s) {
        this.activity.commentEdit.setText(s);
    }
}
