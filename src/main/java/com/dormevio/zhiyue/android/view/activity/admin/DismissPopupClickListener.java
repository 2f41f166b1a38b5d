/*
 * Closes the activity's exposure popup on a click, with the click wrapped in the tracing engine's
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissPopupClickListener implements View.OnClickListener {

    final SecondHandSaleTougaoActivity activity;

    /**
     * Keeps the activity so the click handler can reach its exposurePopup.
     */
    DismissPopupClickListener(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls bracket the dismiss so the traced event spans exactly
        // this handler's work.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.exposurePopup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
