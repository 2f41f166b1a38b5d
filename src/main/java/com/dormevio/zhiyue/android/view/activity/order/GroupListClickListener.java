package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the group list for the product shown in the popup with its price and group settings. It
 * then dismisses the menu dialog.
 */
@NBSInstrumented
class GroupListClickListener implements View.OnClickListener {
    final ProductMenuDialog.ProductEditPopup popup;

    GroupListClickListener(ProductMenuDialog.ProductEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderGroupListActivity.start(this.popup.dialog.activity, null, this.popup.dialog.itemId, this.popup.dialog.productName, this.popup.dialog.productImage, this.popup.dialog.productPrice, this.popup.dialog.groupPrice, this.popup.dialog.groupNumber, this.popup.dialog.groupLimit, 1);
        this.popup.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
