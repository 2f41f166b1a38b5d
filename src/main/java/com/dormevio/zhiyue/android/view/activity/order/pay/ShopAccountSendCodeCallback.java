/*
 * Tracks the SMS code request from the verify phone screen. onBegin shows the header progress and
 * disables the send button. The result handler hides the progress and re-enables the button
 * whatever the outcome, so a failed send can be retried.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountSendCodeCallback implements AsyncQueryTask.QueryCallback {
    final ShopAccountSendCodeClickListener clickListener;

    ShopAccountSendCodeCallback(ShopAccountSendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onSendCodeResult(e,
                (VoSendSmsResult) result, queryId);
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        clickListener.activity.findViewById(R.id.btn_send_verify_code).setClickable(false);
    }

    public void onSendCodeResult(Exception e, VoSendSmsResult meta, int queryId) {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        clickListener.activity.findViewById(R.id.btn_send_verify_code).setClickable(true);
        // A request counts as sent only with no exception, a non-null result and result code 0. In
        // that case 60 is passed to showCountdown and the server's verify value is kept in
        // smsVerify.
        if (e == null && meta != null && meta.getResult() == 0) {
            clickListener.activity.showCountdown(60);
            clickListener.activity.smsVerify = meta.getVerify();
        } else {
            // Falls back to the generic unknown-error text when the result is null or its message
            // is blank, so the exception's own message is not shown.
            String errorMsg = meta != null && StringUtils.isNotBlank(meta.getMessage()) ? meta.getMessage() : clickListener.activity.getString(R.string.error_unknown);
            clickListener.activity.showError(errorMsg);
        }
    }
}
