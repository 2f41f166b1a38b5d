/*
 * Background query that unlikes a winner: the same model call AgreeTask makes, but with "1" as the
 * last argument. The result goes into taskResult for CancelAgreeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelAgreeTask extends AsyncQueryTask<ActionMessage> {

    final AgreeClickListener owner;

    CancelAgreeTask(AgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult taskResult) throws Exception {
        taskResult.result = ZhiyueApplication.getInstance().getModel().doLikeToGrabWinner("0", owner.activity.type, owner.meta.getUserId(), "1");
    }
}
