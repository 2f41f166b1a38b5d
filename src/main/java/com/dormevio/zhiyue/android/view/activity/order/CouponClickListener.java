/*
 * Opens the customer coupon list for one shop when the coupon row is tapped. It uses the activity
 * held by the owning CouponView. The tracing enter and exit calls bracket the handler body.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.coupon.ShopCouponListForCustomerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener implements View.OnClickListener {
	final CouponView owner;
	final String shopId;

	CouponClickListener(CouponView owner,String shopId) {
		this.owner = owner;
		this.shopId = shopId;
	}

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication myApp = ((ZhiyueApplication) owner.activity.getApplication());
        myApp.getModel().getUserId();
        // The shop id was fixed when CouponView.bind created this listener, so a tap opens the
        // shop that was bound at that time.
        ShopCouponListForCustomerActivity
                .start(owner.activity, shopId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
