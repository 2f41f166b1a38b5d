/*
 * Background query that cancels a grab by passing the article meta id to the activity's
 * zhiyueModel.grabCancel and storing the reply in state.result for the callback.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelGrabTask extends AsyncQueryTask<GrabActionMessage> {
    CancelGrabTask(CancelGrabConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    final CancelGrabConfirmListener confirmListener;

    @Override
    protected void query(AsyncQueryTask<GrabActionMessage>.QueryResult state) throws Exception {
        state.result = confirmListener.cancelListener.activity.zhiyueModel.grabCancel(confirmListener.cancelListener.meta.getId());
    }
}
