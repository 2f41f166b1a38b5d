/*
 * Callback for the async account query on the card screen. onBegin shows a loading message, then
 * handle casts the result to account info and passes it to showResult, which either shows an error
 * or updates the display.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class MyCardLoadCallback implements AsyncQueryTask.QueryCallback {
    final MyCardActivity activity;

    MyCardLoadCallback(MyCardActivity myCardActivity) {
        this.activity = myCardActivity;
    }

    @Override
    public void handle(Exception e, Object data, int id) {
        // The cast assumes the query delivers account info or null.
        showResult(e, (AccountInfoMeta) data, id);
    }

    @Override
    public void onBegin() {
        this.activity.showLoadingMessage(R.string.loading);
    }

    public void showResult(Exception e, AccountInfoMeta data, int id) {
        // Success needs no exception, non-null data and a code equal to "0"; anything else is a
        // failure. For example, code "1" with message "busy" and no exception shows the
        // load-failed text followed by "busy".
        if (e != null || data == null || !StringUtils.equals(data.getCode(), "0")) {
            this.activity.showError(this.activity.getString(R.string.load_data_failed) + (e != null ? e.getMessage() : "") + (data != null ? data.getMessage() : ""));
        } else {
            this.activity.updateAccountInfo(data);
        }
    }
}
