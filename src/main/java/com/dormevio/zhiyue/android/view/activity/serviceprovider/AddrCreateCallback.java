/*
 * Adapts the generic query callback to the address-creation screen. onBegin shows the header
 * progress spinner. handle casts the result to ActionMessage and passes it to onCreateResult,
 * which hides the spinner and reports the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class AddrCreateCallback implements QueryCallback {
    private final AddrCreateActivity activity;

    AddrCreateCallback(AddrCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        onCreateResult(e, (ActionMessage) result, status);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onCreateResult(Exception e, ActionMessage am, int status) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception and a missing message both show the same local failure notice; only code 0
        // counts as success, which returns RESULT_OK and closes the screen.
        if (e != null || am == null)
            activity.notice(activity.getString(R.string.addr_create_msg_fail));
        else
            switch (am.getCode()) {
                case 0:
                    activity.notice(activity.getString(R.string.addr_create_msg_success));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                // Any nonzero code shows the server's own message text instead of a local string.
                default:
                    activity.notice(am.getMessage());
                    break;
            }
    }
}
