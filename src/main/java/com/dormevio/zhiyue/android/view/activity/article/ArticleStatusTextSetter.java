/*
 * Copies each hint from the voice comment input into the placeholder comment edit. For an article
 * in status 3 the placeholder text stays unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleStatusTextSetter implements com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView.StatusTextCallback {
    final ArticleForumNewActivity activity;

    ArticleStatusTextSetter(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHintChanged(String hint) {
        if (activity.article.getStatus() != 3) {
            activity.fakeCommentEdit.setText(hint);
        }
    }
}
