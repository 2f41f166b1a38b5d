/*
 * Looks up the action message for one vote option. AsyncQueryTask calls query, which asks the
 * model's API with the stored option id and keeps the reply as the task's result.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Async query that fetches the action message for one option id.
 */
class TabloidVoteQueryTask extends AsyncQueryTask<ActionMessage> {
  final ZhiyueModel model;
  final String optionId;

  TabloidVoteQueryTask(ZhiyueModel model, String optionId) {
    this.model = model;
    this.optionId = optionId;
  }

  @Override
  protected void query(AsyncQueryTask<ActionMessage>.QueryResult queryResult)
    throws Exception
  {
    // Exceptions thrown by the API call pass to AsyncQueryTask.
    queryResult.result = this.model.zhiyueApi.queryOptionAction(this.optionId);
  }
}
