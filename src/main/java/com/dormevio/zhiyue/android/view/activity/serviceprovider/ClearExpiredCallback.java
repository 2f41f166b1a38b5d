/*
 * Handles the reply to the clear-expired-favorites request started by ClearExpiredClickListener,
 * and reaches the collections activity through that listener's binder. On success it reloads the
 * list from the start; otherwise it shows a fixed failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ClearExpiredCallback implements AsyncQueryTask.QueryCallback {
    final  ClearExpiredClickListener clickListener;

    ClearExpiredCallback( ClearExpiredClickListener clearExpiredClickListener) {
        clickListener = clearExpiredClickListener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleClearResult(exception, (ActionMessage) data, tag);
    }

    public void handleClearResult(Exception exception, ActionMessage actionMessage, int tag) {
        // The exception is tested first, so the code is read only when no exception came back.
        // Code 0 is the only value treated as success.
        if (exception != null || actionMessage.getCode() != 0)
            ToastUtils.show(clickListener.binder.activity, "\u6E05\u9664\u5931\u8D25");
        else
            clickListener.binder.activity.load(true);
    }
}
