/*
 * Ok-button handler for the price dialog. It parses the field as a double and rejects text that
 * does not parse, or a negative value, with a toast while leaving the dialog open. Otherwise it
 * passes the price to the callback and then closes the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceOkClickListener implements View.OnClickListener {
    final PriceEditDialog owner;
    final EditText priceEdit;
    final Dialog dialog;

    PriceOkClickListener(PriceEditDialog owner, EditText priceEdit, Dialog dialog) {
        this.owner = owner;
        this.priceEdit = priceEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        double price;

        // An empty field throws here too, so it gets the same toast as bad text.
        try {
            price = Double.parseDouble(priceEdit.getText().toString());
        } catch (Exception e) {
            ToastUtils.show(owner.activity, R.string.order_price_failed);
            // Each early return calls onClickEventExit itself to keep it paired with the enter
            // call.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (price < 0) {
            ToastUtils.show(owner.activity, R.string.order_price_failed);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (owner.callback != null) {
            owner.callback.onPriceConfirmed(price);
        }

        dialog.dismiss();
        owner.inputMethod.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
