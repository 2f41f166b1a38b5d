/*
 * Handles the cancel button of the dialog built by PriceInputDialog. It dismisses that dialog and
 * toggles the soft keyboard through the InputMethodManager it shares with the confirm handler, all
 * inside the NBS click trace.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelPriceClickListener implements View.OnClickListener {
    final PriceInputDialog priceInputDialog;
    final Dialog dialog;

    CancelPriceClickListener(PriceInputDialog priceInputDialog, Dialog dialog) {
        this.priceInputDialog = priceInputDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        // toggleSoftInput switches the keyboard's current visibility rather than forcing a fixed
        // state, and it runs only after the dismiss.
        this.priceInputDialog.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
