/*
 * Bridges an AsyncQueryTask account query to MyRemainingActivity. onBegin shows a loading message,
 * and handle passes the result to onResult. onResult either displays the account info or shows a
 * failure message built from the available error texts.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class RemainingAccountCallback implements AsyncQueryTask.QueryCallback {

    final MyRemainingActivity activity;

    RemainingAccountCallback(MyRemainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Called when the query starts, before any result arrives.
        activity.showLoadingMessage(R.string.loading);
    }

    @Override
    public void handle(Exception exception, Object result, int resultCode) {
        // The cast requires the query's result to be an AccountInfoMeta or null; any other type
        // throws ClassCastException.
        onResult(exception, (AccountInfoMeta) result, resultCode);
    }

    public void onResult(Exception e, AccountInfoMeta result,
                         int resultCode) {
        // Success needs all three: no exception, a non-null result and a code of exactly "0".
        if (e == null && result != null
                && StringUtils.equals(result.getCode(), "0")) {
            activity.showAccountInfo(result);
        } else {
            // The message starts with load_data_failed and adds the exception message and the
            // result message only when each source is non-null.
            activity.showErrorMessage(activity.getString(R.string.load_data_failed)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : ""));
        }
    }
}
