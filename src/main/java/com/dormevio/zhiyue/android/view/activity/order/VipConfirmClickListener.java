/*
 * Click handler on the order detail screen that opens the order close dialog for the current
 * order. A successful close is handled by VipConfirmCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipConfirmClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    VipConfirmClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the cancel and confirm buttons are briefly disabled, not only the tapped one,
        // before the dialog opens.
        ViewUtils.disableBriefly(this.activity.cancelButton);
        ViewUtils.disableBriefly(this.activity.confirmButton);
        // Passes the activity's current order, so it must be loaded before this button is used.
        new OrderCloseDialog(this.activity.getActivity(), this.activity.order, new VipConfirmCallback(this)).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
