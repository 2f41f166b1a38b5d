/*
 * Fetches one tabloid's detail through the model's API, placing it in the query result.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Async query that loads one tabloid by id through the model's API.
 */
class TabloidDetailQueryTask extends AsyncQueryTask<TabloidBean> {
  final ZhiyueModel model;
  final String tabloidId;

  TabloidDetailQueryTask(ZhiyueModel model, String tabloidId) {
    this.model = model;
    // Tabloid id sent unchanged to queryTabloid.
    this.tabloidId = tabloidId;
  }

  @Override
  protected void query(AsyncQueryTask<TabloidBean>.QueryResult queryResult)
    throws Exception
  {
    // Any exception propagates to AsyncQueryTask, and the result is set only on success.
    queryResult.result = this.model.zhiyueApi.queryTabloid(this.tabloidId);
  }
}
