/*
 * Receives the server's check of the code entered on the verify phone screen. On success (no
 * exception, a non-null result and code 0) it sets verifySuccess and verifyCode on the activity
 * and finishes it without setting a result intent. Otherwise it re-enables the save button and
 * shows either the server message or the unknown-error text.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountVerifyCallback implements AsyncQueryTask.QueryCallback {
    final ShopAccountVerifyClickListener clickListener;
    final String code;

    ShopAccountVerifyCallback(ShopAccountVerifyClickListener clickListener, String code) {
        this.clickListener = clickListener;
        this.code = code;
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onVerifyResult(e,
                (MemberVerifyMeta) result, queryId);
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onVerifyResult(Exception e, MemberVerifyMeta meta, int queryId) {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        if (e == null && meta != null && meta.getCode() == 0) {
            clickListener.activity.verifySuccess = true;
            clickListener.activity.verifyCode = code;
            // Unlike the cash flow, no further request is made; the activity simply finishes with
            // the verified fields set.
            clickListener.activity.finish();
        } else {
            String errorMsg = meta != null && StringUtils.isNotBlank(meta.getMessage()) ? meta.getMessage() : clickListener.activity.getString(R.string.error_unknown);
            clickListener.activity.findViewById(R.id.btn_save).setClickable(true);
            clickListener.activity.showError(errorMsg);
        }

    }
}
