/*
 * Handles an AppStartup reply from an AsyncQueryTask by casting it and passing it to
 * handleStartupResult. An exception, null reply or nonzero getResult restores the current step
 * button and shows the server message or a generic error. Success sets RESULT_OK with no extra
 * data, cleans up, marks the activity finished and calls finish, unlike the bind callbacks, which
 * call finishBind.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class StartupFinishCallback implements AsyncQueryTask.QueryCallback {

    final VipStepsActivity stepsActivity;

    StartupFinishCallback(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void handle(Exception e, Object result, int what) {
        // The result must be an AppStartup or null for the cast to succeed; the what code is
        // passed along but not used.
        handleStartupResult(e, (AppStartup) result, what);
    }

    @Override
    public void onBegin() {

    }

    public void handleStartupResult(Exception exception, AppStartup result, int what) {
        if (exception != null || result == null || result.getResult() != 0) {
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : stepsActivity.getString(R.string.error_unknown);
            ((Button) stepsActivity.findViewById(stepsActivity.stepButtonIds[stepsActivity.stepIndex])).setClickable(true);
            stepsActivity.showNotice(msg);
        } else {
            stepsActivity.getActivity().setResult(Activity.RESULT_OK);
            stepsActivity.cleanup();
            stepsActivity.setFinished(true);
            stepsActivity.finish();
        }
    }
}
