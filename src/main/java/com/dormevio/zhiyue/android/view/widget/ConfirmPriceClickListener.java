/*
 * Handles the OK button of the price dialog by turning whichever of the three mutually exclusive
 * boxes is checked into a call to the dialog's callback, then dismissing the dialog. Free reports
 * (0.0, true), discuss reports (0.0, false) and a typed price reports (price, false). Because a
 * typed price must be above zero, a caller tells discuss from a typed price by the zero. Invalid
 * input shows a toast and leaves the dialog open. Every return path calls onClickEventExit, so
 * each traced enter has a matching exit.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmPriceClickListener implements View.OnClickListener {
    final PriceInputDialog priceInputDialog;
    final Dialog dialog;
    final CheckBox freeBox;
    final CheckBox discussBox;
    final CheckBox priceBox;
    final EditText editText;

    ConfirmPriceClickListener(PriceInputDialog priceInputDialog, Dialog dialog, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.dialog = dialog;
        this.freeBox = checkBox;
        this.discussBox = checkBox2;
        this.priceBox = checkBox3;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no callback there is nothing to report, so the dialog only closes.
        if (this.priceInputDialog.callback == null) {
            this.dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        double price;
        if (this.freeBox.isChecked()) {
            this.priceInputDialog.callback.onPriceSelected(0.0d, true);
        } else if (this.discussBox.isChecked()) {
            this.priceInputDialog.callback.onPriceSelected(0.0d, false);
        } else if (this.priceBox.isChecked()) {
            // Empty or non-numeric text makes parseDouble throw; the toast is shown and the dialog
            // stays open for another try.
            try {
                price = Double.parseDouble(this.editText.getText().toString());
            } catch (Exception e) {
                ToastUtils.show(this.priceInputDialog.activity, R.string.order_price_failed);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Zero and negatives are refused the same way; for example, "0" parses to 0.0 and is
            // rejected.
            if (price <= 0.0d) {
                ToastUtils.show(this.priceInputDialog.activity, R.string.order_price_failed);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            this.priceInputDialog.callback.onPriceSelected(price, false);
            this.priceInputDialog.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
