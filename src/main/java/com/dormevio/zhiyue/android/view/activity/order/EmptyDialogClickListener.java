/*
 * Serves as the click handler for the acknowledgement button of the repeat-recommendation dialog.
 * It takes no action of its own and only brackets the click with the trace engine's enter and exit
 * hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyDialogClickListener implements CommonDialogs.ViewClickListener {
    final ProductRecommendCallback callback;

    EmptyDialogClickListener(ProductRecommendCallback productRecommendCallback) {
        this.callback = productRecommendCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
