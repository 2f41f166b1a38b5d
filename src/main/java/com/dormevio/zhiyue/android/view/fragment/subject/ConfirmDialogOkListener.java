/*
 * On click, asks ServiceProductEditFragment to load the service provider, then dismisses the
 * confirm dialog it was built with. The load call comes first, so the dialog stays on screen until
 * that call returns.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmDialogOkListener implements View.OnClickListener{

    final ServiceProductEditFragment.ProductEditConfirmDialog dialog;
    final ServiceProductEditFragment editFragment;
    ConfirmDialogOkListener(ServiceProductEditFragment.ProductEditConfirmDialog b_, ServiceProductEditFragment fragment)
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
