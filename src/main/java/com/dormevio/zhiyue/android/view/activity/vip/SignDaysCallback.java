package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

/**
 * Handles the sign log list and starts the timer once the streak is known.
 */
class SignDaysCallback implements AsyncQueryTask.QueryCallback {
    final VipSignInActivity activity;

    SignDaysCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception paramException, Object paramT, int paramInt) {
        onSignLogsLoaded(paramException, (List) paramT, paramInt);
    }

    @Override
    public void onBegin() {

    }

    public void onSignLogsLoaded(Exception paramException, List<UserSignLog> paramList, int paramInt) {
        // An exception, a null list or an empty list all show the same toast, and the timer is not
        // started.
        if ((paramException != null) || (paramList == null) || (paramList.size() <= 0)) {
            activity.showToast(activity.getString(R.string.error_get_sign_days_failed));
            return;
        }
        // The last log entry holds the current streak
        activity.continueDays = paramList.get(paramList.size() - 1).getContinueDays();
        activity.updateContinueDays();
        activity.startTimer();
    }
}
