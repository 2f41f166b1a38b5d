/*
 * Background query that likes a winner through the model, passing the activity's board type, the
 * winner's user id and "0" as the last argument. The result is stored in taskResult for the
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AgreeTask extends AsyncQueryTask<ActionMessage> {

    final AgreeClickListener owner;

    AgreeTask(AgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult taskResult) throws Exception {
        taskResult.result = ZhiyueApplication.getInstance().getModel().doLikeToGrabWinner("0", owner.activity.type, owner.meta.getUserId(), "0");
    }
}
