/*
 * Mirrors each hint change from the voice comment input into the placeholder comment edit. For an
 * article in status 3 the hint is ignored and the text stays as it was.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleStatusTextUpdater implements com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView.StatusTextCallback {
    final ArticleForumNewActivity activity;

    ArticleStatusTextUpdater(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHintChanged(String hint) {
        if (activity.article.getStatus() != 3) {
            activity.fakeCommentEdit.setText(hint);
        }
    }
}
