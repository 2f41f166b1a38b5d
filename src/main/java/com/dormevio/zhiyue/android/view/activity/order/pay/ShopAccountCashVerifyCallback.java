/*
 * Second step of the cash withdrawal flow: after the click listener submits a phone code, this
 * callback receives the server's check. A code of 0 marks the activity as verified, records the
 * code and at once submits a withdrawal with that code, whose outcome ShopAccountCashBindCallback
 * handles. Any other outcome re-enables the save button and shows an error. The header progress is
 * shown in onBegin and hidden again on every result.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class ShopAccountCashVerifyCallback implements AsyncQueryTask.QueryCallback {
    final ShopAccountCashVerifyClickListener clickListener;
    final String code;

    ShopAccountCashVerifyCallback(ShopAccountCashVerifyClickListener clickListener, String code) {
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
            // The save button stays disabled here because the withdrawal is still pending;
            // ShopAccountCashBindCallback re-enables it when that request ends.
            new OrderItemLoader(
                    ((ZhiyueApplication) clickListener.activity.getApplication()).getModel())
                    .applyWithdraw(code, "0",
                            Float.parseFloat(clickListener.activity.accountInfo), "", new ShopAccountCashBindCallback(this));
        } else {
            String errorMsg = meta != null && StringUtils.isNotBlank(meta.getMessage()) ? meta.getMessage() : clickListener.activity.getString(R.string.error_unknown);
            clickListener.activity.findViewById(R.id.btn_save).setClickable(true);
            clickListener.activity.showError(errorMsg);
        }
    }
}
