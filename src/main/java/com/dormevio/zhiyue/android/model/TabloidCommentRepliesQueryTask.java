/*
 * Fetches one page of replies to a comment through the model's API, on the AsyncQueryTask worker
 * path.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Async query for one page of replies to a comment.
 */
class TabloidCommentRepliesQueryTask extends AsyncQueryTask<ArticleComments> {
  final ZhiyueModel model;
  final String commentId;
  final String next;

  TabloidCommentRepliesQueryTask(ZhiyueModel model, String commentId, String next) {
    this.model = model;
    // Comment whose replies are fetched.
    this.commentId = commentId;
    // Paging cursor passed as given.
    this.next = next;
  }

  @Override
  protected void query(AsyncQueryTask<ArticleComments>.QueryResult queryResult)
    throws Exception
  {
    // Page size is fixed at 20, and next is the paging cursor.
    queryResult.result = this.model.zhiyueApi.queryCommentReplies(this.commentId, this.next, "20");
  }
}
