/*
 * Async query that loads TalkPostData for the current user and the chatting activity's target id
 * from the application model. The result is handed back through the query holder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TalkPostDataLoader extends AsyncQueryTask<TalkPostData> {

    final ChattingRongCloundActivity activity;

    TalkPostDataLoader(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void query(QueryResult holder) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        TalkPostData data = model.getTalkPostData(model.getUserId(), activity.targetId);
        // Whatever the model returns, null included, is stored in the holder. Exceptions propagate
        // to AsyncQueryTask.
        holder.result = data;
    }
}
