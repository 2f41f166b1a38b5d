/*
 * Click listener that dismisses the CouponDialog it was built with; the dismiss call sits between
 * NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final CouponDialog dialog;

    DialogDismissClickListener(final CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
