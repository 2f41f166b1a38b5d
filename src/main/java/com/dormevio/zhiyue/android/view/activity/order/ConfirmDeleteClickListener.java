/*
 * Confirm button on the delete screen. It submits deletion of the item whose id came in the
 * activity's launching intent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmDeleteClickListener implements View.OnClickListener {
    final OrderDeleteActivity activity;

    ConfirmDeleteClickListener(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getStringExtra returns null when the intent carries no "itemId". The second argument is
        // the string "1", not an int.
        activity.submitDelete(activity.getIntent().getStringExtra("itemId"), String.valueOf(1));
        NBSEventTraceEngine.onClickEventExit();
    }
}
