/*
 * Handles the confirm tap on the coupon verify preview screen. It reads the coupon's QR value from
 * the activity and, when that value is not blank, asks CouponRequest, built on the application's
 * model, to verify it. The reply goes to a VerifyResultCallback that holds this listener and the
 * same value.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    /**
     * VerifyResultCallback reaches the screen's views and messages through this field.
     */
    final CouponManageDetailVerifyPreviewActivity activity;

    ConfirmClickListener(CouponManageDetailVerifyPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String qr =activity. couponItem.getQr();
        // A null or blank value sends no request, so the tap has no visible effect.
        if (StringUtils.isNotBlank(qr)) {
            new CouponRequest(
                    ((ZhiyueApplication) activity.getApplicationContext())
                            .getModel()).verifyCoupon(qr, new VerifyResultCallback(
                    this, qr));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
