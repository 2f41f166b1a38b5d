/*
 * Click handler for the refund button on the order detail screen. It asks the user to confirm, and
 * the confirm handler then sends the refund.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    RefundClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Briefly disables the activity's apply button, not the tapped view, before the dialog
        // appears.
        ViewUtils.disableBriefly(this.activity.applyButton);
        // Passes an empty second text, the OK label and a true flag. Confirming runs
        // RefundConfirmClickListener, which reaches the activity through this listener's field.
        CommonDialogs.showSimpleCancelableDialog(this.activity, this.activity.getLayoutInflater(), this.activity.getString(R.string.order_dialog_refund_text), "", this.activity.getString(R.string.btn_ok), true, new RefundConfirmClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
