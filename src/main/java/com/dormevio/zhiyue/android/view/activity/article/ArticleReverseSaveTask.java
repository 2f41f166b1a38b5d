/*
 * Saves the stored article reverse-order choices in the background through the reverse manager.
 * queryResult is left unset, and any exception propagates out of query.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleReverseSaveTask extends AsyncQueryTask<Boolean> {

  final ArticleQuestionAnswersActivity activity;

  ArticleReverseSaveTask(ArticleQuestionAnswersActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void query(AsyncQueryTask<Boolean>.QueryResult queryResult) throws Exception {
    activity.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
  }
}
