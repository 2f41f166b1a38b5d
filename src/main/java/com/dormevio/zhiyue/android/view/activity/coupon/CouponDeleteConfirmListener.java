/*
 * Positive button of the delete confirmation dialog shown by CouponDeleteListener on the user's
 * coupon screen. It sends a coupon delete request built from the row's coupon number and status.
 * It hands a CouponDeleteRequestCallback back-linked to this listener, which uses the link to
 * reach the activity and meta once the request ends.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDeleteConfirmListener implements CommonDialogs.ViewClickListener {

    /**
     * Swipe listener of the row being deleted; it supplies both the activity and the coupon meta.
     */
    final CouponDeleteListener itemAction;

    CouponDeleteConfirmListener(CouponDeleteListener itemAction) {
        this.itemAction = itemAction;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The request model comes from the application object, so the activity's application
        // context must be a ZhiyueApplication or the cast throws.
        new CouponRequest(((ZhiyueApplication) this.itemAction.activity.getApplicationContext()).getModel()).deleteCoupon(
                this.itemAction.meta.getNum(), this.itemAction.meta.getStatus(),
                new CouponDeleteRequestCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
