/*
 * Click handler that opens the coupon edit screen for one shop. It passes null in the coupon
 * argument and 0 as the last argument, so the screen starts without an existing coupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreateCouponClickListener implements View.OnClickListener {

    final ShopCouponListActivity activity;
    final String shopId;

    CreateCouponClickListener(ShopCouponListActivity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the launch, so the click is timed as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CouponDetailEditActivity.launch(this.activity.getActivity(), this.shopId, null, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
