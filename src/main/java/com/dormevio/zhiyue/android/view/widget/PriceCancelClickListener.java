/*
 * Cancel-button handler for the price dialog that closes the dialog without reading the price or
 * calling the callback, then toggles the soft keyboard through the owner's InputMethodManager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceCancelClickListener implements View.OnClickListener {
    final PriceEditDialog owner;
    final Dialog dialog;

    PriceCancelClickListener(PriceEditDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        // toggleSoftInput flips the keyboard's current state rather than forcing it hidden.
        owner.inputMethod.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
