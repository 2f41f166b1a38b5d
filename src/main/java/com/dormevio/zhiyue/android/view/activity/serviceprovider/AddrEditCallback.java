/*
 * Reports the outcome of an asynchronous address save back into AddrCreateActivity. onBegin shows
 * the header progress indicator when the query starts. handle casts the raw result to
 * ActionMessage and passes it to showAddrEditResult, which hides the indicator again and then
 * either closes the screen on success or only shows a notice on failure.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AddrEditCallback implements AsyncQueryTask.QueryCallback {

    final AddrCreateActivity activity;

    AddrEditCallback(AddrCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        // The cast expects the query result to be an ActionMessage, and any other type throws
        // ClassCastException here.
        showAddrEditResult(ex, (ActionMessage) result, shardId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showAddrEditResult(Exception ex, ActionMessage result,
                                                int shardId) {
        // Hidden before any branch so the indicator is cleared on every outcome.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (ex == null && result != null) {
            switch (result.getCode()) {

                // Code 0 is the success path: RESULT_OK is set for the launching screen before
                // this one finishes.
                case 0:
                    activity.showNotice(activity
                            .getString(R.string.addr_edit_msg_success));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                default:
                    // Any nonzero code shows the server's own message text.
                    String msg = result.getMessage();
                    activity.showNotice(msg);
                    break;
            }
        } else {
            // An exception or a null result both land here with a fixed failure notice, and the
            // screen stays open.
            activity.showNotice(activity
                    .getString(R.string.addr_edit_msg_fail));
        }
    }
}
