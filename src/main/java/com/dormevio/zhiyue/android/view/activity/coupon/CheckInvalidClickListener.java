/*
 * Click handler that opens the invalid-coupon list screen for one shop. The handler uses the shop
 * id it was given at construction and starts that screen from the owning shop coupon list
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckInvalidClickListener implements View.OnClickListener {

    /**
     * Owning screen; its getActivity() result is the context used to start the next screen.
     */
    final ShopCouponListActivity activity;
    final String shopId;

    CheckInvalidClickListener(ShopCouponListActivity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the navigation, so the click is timed as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopCouponListForInvalidActivity.start(this.activity.getActivity(), this.shopId);
        NBSEventTraceEngine.onClickEventExit();
    }

}
