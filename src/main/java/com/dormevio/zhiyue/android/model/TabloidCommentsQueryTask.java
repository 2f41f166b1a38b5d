/*
 * Fetches a page of an article's comments through the model's clip manager, using this task's
 * article, cursor and creator.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Async query for an article's comments, fetched through the clip manager instead of the API
 * directly.
 */
class TabloidCommentsQueryTask extends AsyncQueryTask<ArticleComments> {
  final ZhiyueModel model;
  final String articleId;
  final String next;
  final String creatorUserId;

  TabloidCommentsQueryTask(ZhiyueModel model, String articleId, String next, String creatorUserId) {
    this.model = model;
    this.articleId = articleId;
    // next is the paging cursor and is passed through unchanged.
    this.next = next;
    // The article creator's user id is sent along with every comment query.
    this.creatorUserId = creatorUserId;
  }

  @Override
  protected void query(AsyncQueryTask<ArticleComments>.QueryResult queryResult)
    throws Exception
  {
    // The literal arguments 0, 2 and 1 are fixed for every call of this query.
    queryResult.result = this.model.getClipManager().getArticleComment(this.articleId, this.next, 0, this.creatorUserId, 2, 1);
  }
}
