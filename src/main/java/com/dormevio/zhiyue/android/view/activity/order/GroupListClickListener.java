/*
 * Click handler held by the product-create popup. Every value it forwards is read from fields on
 * that popup at click time, so they must be set before the click.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the group list for the popup's item with the shop's details, then dismisses the popup.
 */
@NBSInstrumented
class GroupListClickListener implements View.OnClickListener {
    final ProductCreatePopupWindow popup;

    GroupListClickListener(ProductCreatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes null as the second argument and a fixed 1 as the last. The shop fields are
        // forwarded exactly as the popup holds them.
        OrderGroupListActivity.start(this.popup.activity, null, this.popup.itemId, this.popup.shopImageId, this.popup.shopName, this.popup.shopSalesVolume, this.popup.shopScore, this.popup.shopCanPayOnline, this.popup.shopCashPayEnable, 1);
        // The popup is dismissed only after the group list has been started.
        this.popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
