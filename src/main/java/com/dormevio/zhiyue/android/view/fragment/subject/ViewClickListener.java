/*
 * Passes each click straight to ServiceProductEditFragment.submit along with the clicked view.
 * OptionDialogConfirmListener makes the same call, but only after onPublishDone.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewClickListener implements View.OnClickListener{
    final ServiceProductEditFragment editFragment;
    ViewClickListener(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        editFragment.submit(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
