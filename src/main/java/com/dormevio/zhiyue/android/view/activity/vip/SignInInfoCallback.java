/*
 * Handles the user's sign-in info on the sign-in screen. On code 0 it stores the sign data and
 * score on the activity, shows the score, refreshes the sign and reminder views, and then loads
 * the sign logs, whose callback starts the timer. Failures toast the exception or the server
 * message instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SignInInfoCallback implements AsyncQueryTask.QueryCallback {
    final VipSignInActivity activity;

    SignInInfoCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        onSignInfoLoaded(e, (VoUserSign) result, count);
    }

    @Override
    public void onBegin() {

    }

    public void onSignInfoLoaded(Exception e, VoUserSign userSign, int count) {
        if ((e == null) && (userSign != null) && (userSign.getCode() == 0)) {
            // Stored first; RemedySignInClickListener later reads activity.userSign for the remedy
            // target and the history screen.
            activity.userSign = userSign;
            activity.score = userSign.getUserScore();
            // getUserScore must not be null here, or this line throws.
            activity.scoreText.setText("" + userSign.getUserScore().getScore());
            activity.updateSignViews();
            activity.updateRemindViews();
            // Logs load only after success, so the streak display and the timer depend on this
            // call succeeding.
            activity.loadSignLogs();
            return;
        } else if (e != null) {
            activity.showToast(activity.getString(R.string.error_get_sign_info_failed) + e.getMessage());
            return;
        } else if (userSign != null) {
            if (StringUtils.isNotBlank(userSign.getMessage())) {
                activity.showToast(userSign.getMessage());
                return;
            } else {
                activity.showToast(activity.getString(R.string.error_get_sign_info_failed));
                return;
            }
        }
    }
}
