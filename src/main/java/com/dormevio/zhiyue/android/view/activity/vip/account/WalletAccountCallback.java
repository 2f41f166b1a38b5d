/*
 * Bridges an AsyncQueryTask account query to MyWalletActivity. onBegin shows a loading message,
 * and handle passes the result to onResult. onResult either displays the account info or shows a
 * failure message built from the error texts that are present.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WalletAccountCallback implements AsyncQueryTask.QueryCallback {

    final MyWalletActivity activity;

    WalletAccountCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Called as the query starts, so loading shows until a result is handled.
        activity.showLoadingMessage(R.string.loading);
    }

    @Override
    public void handle(Exception exception, Object result, int resultCode) {
        // The query result must be an AccountInfoMeta or null, or this cast throws
        // ClassCastException.
        onResult(exception, (AccountInfoMeta) result, resultCode);
    }

    public void onResult(Exception e, AccountInfoMeta result,
                         int resultCode) {
        // Success needs all of these: no exception, a non-null result and a result code of exactly
        // "0".
        if (e == null && result != null
                && StringUtils.equals(result.getCode(), "0")) {
            activity.showAccountInfo(result);
        } else {
            // Each extra part is added only when its source is non-null; with both null, only
            // load_data_failed is shown.
            activity.showErrorMessage(activity.getString(R.string.load_data_failed)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : ""));
        }
    }
}
