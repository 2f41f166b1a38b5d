/*
 * Handles the sign-in log list for the sign-in screen. It takes the continuous-day count from the
 * last entry, refreshes the streak display and then starts the activity's timer. A failed, null or
 * empty result toasts an error and skips both steps, so the timer does not start.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SignDaysCallback implements AsyncQueryTask.QueryCallback {
    final VipSignInActivity activity;

    SignDaysCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        onSignLogsLoaded(e, (List) result, count);
    }

    @Override
    public void onBegin() {

    }

    public void onSignLogsLoaded(Exception e, List<UserSignLog> signLogs, int count) {
        // The size check keeps get(size - 1) from throwing on an empty list.
        if ((e != null) || (signLogs == null) || (signLogs.size() <= 0)) {
            activity.showToast(activity.getString(R.string.error_get_sign_days_failed));
            return;
        }
        // The last log entry holds the current streak
        activity.continueDays = signLogs.get(signLogs.size() - 1).getContinueDays();
        activity.updateContinueDays();
        activity.startTimer();
    }
}
