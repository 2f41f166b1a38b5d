/*
 * Receives the user's score for the sign-in history activity. On success it stores the VoScore in
 * userScore and refreshes the history view. On an error or a null result it shows a failure notice
 * and leaves userScore as it was.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class UserScoreCallback implements QueryCallback {
    final VipSigninHistoryctivity activity;

    UserScoreCallback(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    public void handle(Exception error, Object result, int nextPageNumber) {
        applyUserScore(error, (VoScore) result, nextPageNumber);
    }

    @Override
    public void onBegin() {
    }

    public void applyUserScore(Exception ex, VoScore returnObj, int nextPageNumber) {
        if (ex != null || returnObj == null) {
            this.activity.showNotice(this.activity.getString(R.string.error_get_user_score_failed));
            return;
        }
        this.activity.userScore = returnObj;
        this.activity.refreshHistoryView();
    }
}
