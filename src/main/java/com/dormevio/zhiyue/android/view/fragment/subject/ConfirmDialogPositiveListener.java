/*
 * Attached to a ProductEditConfirmDialog button, a click calls loadServiceProvider on the edit
 * fragment and then closes the dialog. Both references are fixed at construction, so one instance
 * serves only the dialog and fragment it was built with.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmDialogPositiveListener implements View.OnClickListener {

    final ServiceProductEditFragment.ProductEditConfirmDialog dialog;
    final ServiceProductEditFragment editFragment;
    ConfirmDialogPositiveListener(ServiceProductEditFragment.ProductEditConfirmDialog b_, ServiceProductEditFragment fragment)
    {
        dialog = b_;
        editFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        editFragment.loadServiceProvider();
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
