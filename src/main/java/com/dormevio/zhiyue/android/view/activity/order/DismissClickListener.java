/*
 * Closes a ShareDiscountDialog when the view this listener is attached to is tapped;
 * ShareDiscountDialog.show attaches it to the cancel button.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    /**
     * Held only so dismiss can be called on it.
     */
    final ShareDiscountDialog dialogHolder;

    DismissClickListener(ShareDiscountDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialogHolder.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
