/*
 * Handles the OK button of the want-price dialog. The typed text must parse to a number above
 * zero; if it does, the number goes to the callback when there is one, the dialog closes and the
 * keyboard is toggled.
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
class WantConfirmClickListener implements View.OnClickListener {
    final EditText editText;
    final Dialog dialog;
    final WantPriceInputDialog wantPriceInputDialog;

    WantConfirmClickListener(WantPriceInputDialog wantPriceInputDialog, EditText editText, Dialog dialog) {
        this.wantPriceInputDialog = wantPriceInputDialog;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        double price;
        // Empty or non-numeric text makes parseDouble throw; the toast is shown and the dialog
        // stays open.
        try {
            price = Double.parseDouble(this.editText.getText().toString());
        } catch (Exception e) {
            ToastUtils.show(this.wantPriceInputDialog.activity, R.string.order_price_failed);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // For example, "0" or "0.00" parses to 0.0 and is refused.
        if (price <= 0.0d) {
            ToastUtils.show(this.wantPriceInputDialog.activity, R.string.order_price_failed);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Validation runs before this null check, so even without a callback, bad input is refused
        // and good input closes the dialog.
        if (this.wantPriceInputDialog.callback != null) {
            this.wantPriceInputDialog.callback.onPriceConfirmed(price);
        }
        this.dialog.dismiss();
        this.wantPriceInputDialog.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
