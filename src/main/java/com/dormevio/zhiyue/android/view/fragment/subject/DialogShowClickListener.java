/*
 * Shows the edit fragment's scrollHelper when the bound view is clicked. The helper must already
 * exist on the fragment, since the call is made on it directly.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogShowClickListener implements View.OnClickListener{
    final ServiceProductEditFragment editFragment;
    DialogShowClickListener(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        editFragment.scrollHelper.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
