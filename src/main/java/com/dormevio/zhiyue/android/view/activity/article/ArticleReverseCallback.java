/*
 * Receives status text changes from the voice comment input view and does nothing with them.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;

class ArticleReverseCallback implements VoiceCommentInputView.StatusTextCallback {
  final ArticleQuestionAnswersActivity activity;

  ArticleReverseCallback(ArticleQuestionAnswersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHintChanged(String status) {
  }
}
