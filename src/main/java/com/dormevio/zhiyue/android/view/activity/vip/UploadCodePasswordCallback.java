/*
 * Handles the result of the password upload in VipStepsActivity. On failure it makes the current
 * step's button clickable again and shows the server message or the unknown-error text. On success
 * it refreshes app data, returns RESULT_OK with verifiedPhone under "PHONE_NUM", runs cleanup,
 * marks the activity finished and closes it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Result of setting the password with a code the user sent by SMS; success closes the steps with
 * the verified phone.
 */
class UploadCodePasswordCallback implements AsyncQueryTask.QueryCallback {
    final VipStepsActivity stepsActivity;

    UploadCodePasswordCallback(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object response, int what) {
        AppStartup result = (AppStartup) response;
        // An exception, a missing result or a non-zero result all count as failure. The
        // exception's own message is never shown here.
        if (exception != null || result == null || result.getResult() != 0) {
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : stepsActivity.getString(R.string.error_unknown);
            ((Button) stepsActivity.findViewById(stepsActivity.stepButtonIds[stepsActivity.stepIndex])).setClickable(true);
            stepsActivity.showNotice(msg);
        } else {
            stepsActivity.app.refreshData();
            Intent data = new Intent();
            data.putExtra("PHONE_NUM", stepsActivity.verifiedPhone);
            // The result is set before finish() so that the calling activity receives it together
            // with the phone extra.
            stepsActivity.getActivity().setResult(Activity.RESULT_OK, data);
            stepsActivity.cleanup();
            stepsActivity.setFinished(true);
            stepsActivity.finish();
        }
    }
}
