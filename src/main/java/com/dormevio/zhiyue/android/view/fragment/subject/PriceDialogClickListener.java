/*
 * On click, opens a price edit dialog on the fragment's activity. It wires in a PriceInputCallback
 * so that a confirmed price is written back into the fragment's price field.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceDialogClickListener implements View.OnClickListener {
    final ServiceProductEditFragment fragment;

    PriceDialogClickListener(ServiceProductEditFragment ServiceProductEditFragment) {
        this.fragment = ServiceProductEditFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog always starts at 0.00, not at the current price text. The callback is given
        // this listener so it can reach the fragment.
        new PriceEditDialog(fragment.getActivity(), fragment.getActivity().getLayoutInflater(), new PriceInputCallback(this)).showPriceDialog(0.00f);
        NBSEventTraceEngine.onClickEventExit();
    }

}
