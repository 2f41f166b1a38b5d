/*
 * Shows the outcome of a pin request on the edit screen. A spinner runs while the request is out,
 * then either a success tip or a failure notice appears.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TopResultCallback implements AsyncQueryTask.QueryCallback {

    final TopClickListener clickListener;

    TopResultCallback(TopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception e, Object actionM, int taskId) {
        applyTopResult(e, (ActionMessage) actionM, taskId);
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void applyTopResult(Exception error, ActionMessage r, int taskId) {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        // Success needs no exception, a non-null result and code 0, and anything else is a
        // failure.
        if (error == null && r != null && r.getCode() == 0) {
            clickListener.activity.showTip(R.string.top_success);
            // After success both buttons are hidden so neither can be tapped again on this screen,
            // and productUpdated marks the product as changed on the activity.
            clickListener.activity.findViewById(R.id.btn_top).setVisibility(View.GONE);
            clickListener.activity.findViewById(R.id.btn_untop).setVisibility(View.GONE);
            clickListener.activity.productUpdated = true;
            
        } else {
            // For example, no exception and a result with code 2 shows the fail text followed by
            // the server message.
            clickListener.activity.showNotice(clickListener.activity.getString(R.string.action_fail) + (error != null ? error.getMessage() : "")
                    + (r != null ? r.getMessage() : ""));
        }
    }

}
