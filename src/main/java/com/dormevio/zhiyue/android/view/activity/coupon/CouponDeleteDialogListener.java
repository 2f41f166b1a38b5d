/*
 * Positive button of the delete dialog on the shop coupon management list. On click it reads the
 * coupon's id and status from the row listener's meta. It then sends a shop coupon delete for the
 * adapter's shop id, with a CouponDeleteCallback that updates the adapter and the row view.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDeleteDialogListener implements CommonDialogs.ViewClickListener {

    final CouponManageItemListener itemListener;
    /**
     * The swiped row view; the callback disables it while the request runs and re-enables it on
     * failure.
     */
    final View itemView;

    CouponDeleteDialogListener(CouponManageItemListener itemListener, View itemView) {
        this.itemListener = itemListener;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String couponId = this.itemListener.meta.getId();
        int couponStatus = this.itemListener.meta.getStatus();

        // The argument order here is shop id, status, then coupon id.
        // CouponDeleteConfirmListener's user-side delete instead passes number then status.
        new CouponRequest(((ZhiyueApplication) this.itemListener.adapter.activity.getApplicationContext()).getModel())
                .deleteShopCoupon(this.itemListener.adapter.shopId, couponStatus, couponId, new CouponDeleteCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
