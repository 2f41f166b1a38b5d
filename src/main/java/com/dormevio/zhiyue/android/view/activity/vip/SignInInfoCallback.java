package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles the user's sign-in info. Only a successful reply starts the loading of the sign logs.
 */
class SignInInfoCallback implements AsyncQueryTask.QueryCallback {
    final VipSignInActivity activity;

    SignInInfoCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception paramException, Object paramT, int paramInt) {
        onSignInfoLoaded(paramException, (VoUserSign) paramT, paramInt);
    }

    @Override
    public void onBegin() {

    }

    public void onSignInfoLoaded(Exception paramException, VoUserSign paramVoUserSign, int paramInt) {
        // Success needs no exception, a non-null reply and code 0.
        if ((paramException == null) && (paramVoUserSign != null) && (paramVoUserSign.getCode() == 0)) {
            activity.userSign = paramVoUserSign;
            // The user score must be set before the views update, because the text and the update
            // calls below may read it.
            activity.score = paramVoUserSign.getUserScore();
            activity.scoreText.setText("" + paramVoUserSign.getUserScore().getScore());
            activity.updateSignViews();
            activity.updateRemindViews();
            // Sign logs are loaded only after the sign info is stored.
            activity.loadSignLogs();
            return;
        } else if (paramException != null) {
            activity.showToast(activity.getString(R.string.error_get_sign_info_failed) + paramException.getMessage());
            return;
        } else if (paramVoUserSign != null) {
            if (StringUtils.isNotBlank(paramVoUserSign.getMessage())) {
                activity.showToast(paramVoUserSign.getMessage());
                return;
            } else {
                activity.showToast(activity.getString(R.string.error_get_sign_info_failed));
                return;
            }
        }
    }
}
