/*
 * Confirms the option dialog by running onPublishDone on the edit fragment, then submit with the
 * clicked view, and only then dismissing the dialog.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OptionDialogConfirmListener implements View.OnClickListener{

    final ServiceProductEditFragment.ProductEditOptionDialog dialog;
    final ServiceProductEditFragment editFragment;
    OptionDialogConfirmListener(ServiceProductEditFragment.ProductEditOptionDialog a_, ServiceProductEditFragment fragment)
    {
        dialog = a_;
        editFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // onPublishDone runs before submit, so whatever it does to the fragment is finished by the
        // time submit starts.
        editFragment.onPublishDone();
        editFragment.submit(v);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
