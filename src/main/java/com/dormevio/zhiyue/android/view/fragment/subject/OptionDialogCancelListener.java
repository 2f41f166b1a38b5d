/*
 * Closes the ProductEditOptionDialog and does nothing else, so cancelling leaves the product form
 * as it was. OptionDialogConfirmListener, by contrast, publishes before it dismisses.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OptionDialogCancelListener implements View.OnClickListener{

    final ServiceProductEditFragment.ProductEditOptionDialog dialog;
    final ServiceProductEditFragment editFragment;
    OptionDialogCancelListener(ServiceProductEditFragment.ProductEditOptionDialog a_, ServiceProductEditFragment fragment)
    {
        dialog = a_;
        editFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
