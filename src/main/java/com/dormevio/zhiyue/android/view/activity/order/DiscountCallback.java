/*
 * Applies the result of a discount-code lookup started by DiscountCodeClickListener. onBegin shows
 * a progress dialog. When the lookup finishes, the callback dismisses the dialog and then either
 * reports a failure or stores the new discount and code on the activity and refreshes its totals.
 * Every outcome is tracked through the shared statistic object, with one action id for failure and
 * another for success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscountCallback implements AsyncQueryTask.QueryCallback {
    final DiscountCodeClickListener listener;
    final String code;

    /**
     * The code is kept here because the activity's discountCode is set only after the server
     * accepts it.
     */
    DiscountCallback(DiscountCodeClickListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void handle(Exception error, Object result, int tag) {
        handleDiscountResult(error, (DiscountMeta) result, tag);
    }

    @Override
    public void onBegin() {
        this.listener.activity.showProgressDialog(R.string.order_loading_discount);
    }

    public void handleDiscountResult(Exception error, DiscountMeta result, int tag) {
        Double newDiscount;
        // The dialog is checked for null because onBegin may not have shown one.
        if (this.listener.activity.progressDialog != null) {
            this.listener.activity.progressDialog.dismiss();
        }
        // Four failure branches (exception, null result, non-zero result, unparsable discount) all
        // set actionId "11" and track it. Each leaves discount and discountCode untouched, so an
        // earlier valid code stays applied.
        if (error != null) {
            ToastUtils.showError(this.listener.activity.getActivity(), error);
            ZhiyueApplication.application.getDataStatistic().actionId = "11";
            EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        } else if (result == null) {
            this.listener.activity.showMessageRes(R.string.error_unknown);
            ZhiyueApplication.application.getDataStatistic().actionId = "11";
            EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        } else if (result.getResult() != 0) {
            this.listener.activity.showMessage(result.getMessage());
            ZhiyueApplication.application.getDataStatistic().actionId = "11";
            EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        } else {
            try {
                // Double.valueOf turns a discount given as the text "12.5" into 12.5. Text such as
                // "abc", or any other failure here, falls into the catch.
                newDiscount = Double.valueOf(result.getDiscount());
            } catch (Exception e) {
                this.listener.activity.showMessageRes(R.string.error_unknown);
                ZhiyueApplication.application.getDataStatistic().actionId = "11";
                EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
                // Returning here skips the success tracking and the totals update below.
                return;
            }
            // The discount and code are stored before updateTotals so that the recomputed totals
            // use them; success is tracked as "10".
            this.listener.activity.discount = newDiscount;
            this.listener.activity.discountCode = this.code;
            ZhiyueApplication.application.getDataStatistic().actionId = "10";
            EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
            this.listener.activity.updateTotals();
        }
    }
}
