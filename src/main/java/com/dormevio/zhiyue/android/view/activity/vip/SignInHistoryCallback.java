/*
 * Receives a map from date to status for a month of sign-ins and writes each status into the
 * matching entries of the history activity's historyList, then hands the list to the adapter.
 * onBegin shows a loading notice. On an error or a null map, a failure notice is shown and the
 * list is set unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.Map;

class SignInHistoryCallback implements QueryCallback {
    final VipSigninHistoryctivity activity;

    SignInHistoryCallback(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    public void handle(Exception error, Object result, int nextPageNumber) {
        applyMonthHistory(error, (Map) result, nextPageNumber);
    }

    @Override
    public void onBegin() {
        this.activity.showNotice(this.activity.getString(R.string.notice_user_get_score_to_month));
    }

    public void applyMonthHistory(Exception ex, Map<String, String> returnObj, int nextPageNumber) {
        if (ex != null || returnObj == null) {
            this.activity.showNotice(this.activity.getString(R.string.error_get_sign_info_month_failed));
            this.activity.adapter.setList(this.activity.historyList);
            return;
        }
        String key;
        String val;
        // Each map entry scans the whole list, so every item with a matching date gets that
        // entry's status.
        for (Map.Entry<String, String> entry : returnObj.entrySet()) {
            key = entry.getKey();
            val = entry.getValue();
            if (this.activity.historyList != null && this.activity.historyList.size() > 0) {
                for (UsersignHistory userSign : this.activity.historyList) {
                    if (userSign != null && StringUtils.equals(userSign.getDate(), key)) {
                        // The value must be a decimal integer string, because Integer.valueOf
                        // throws on anything else; e.g. "1" sets status 1.
                        userSign.setStatus(Integer.valueOf(val));
                    }
                }
            }
        }
        // The adapter receives the list on both the success path and the failure path.
        this.activity.adapter.setList(this.activity.historyList);
    }
}
