/*
 * Fetches one page of tabloid history through the model's API when AsyncQueryTask runs query, and
 * stores that page as the task's result.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Async query for one page of tabloid history.
 */
class TabloidHistoryQueryTask extends AsyncQueryTask<TabloidHistoryBvo> {
  final ZhiyueModel model;
  /**
   * The paging cursor sent with each request; it may be null for the first page.
   */
  final String next;

  TabloidHistoryQueryTask(ZhiyueModel model, String next) {
    this.model = model;
    this.next = next;
  }

  @Override
  protected void query(AsyncQueryTask<TabloidHistoryBvo>.QueryResult queryResult)
    throws Exception
  {
    // Page size is fixed at 20, and next is the paging cursor passed through unchanged.
    queryResult.result = this.model.zhiyueApi.queryTabloidHistory(this.next, "20");
  }
}
