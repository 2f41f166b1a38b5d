/*
 * Timer task that PriceInputDialog schedules 500 ms after building the dialog. Its posted step
 * makes the price field focusable, gives it focus and calls ViewUtils.toggleKeyboard with false,
 * as PriceCheckedChangeListener does.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import java.util.TimerTask;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class FocusEditTask extends TimerTask {
    final EditText editText;
    final PriceInputDialog priceInputDialog;

    FocusEditTask(PriceInputDialog priceInputDialog, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.editText = editText;
    }

    /**
     * Runs on the Timer's background thread, so it posts the view changes to the UI thread.
     */
    @Override
    public void run() {
        this.editText.post(new Runnable() {
            @Override
            public void run() {
                // Both focusable flags are set before requestFocus, because a view that is not
                // focusable refuses focus.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                ViewUtils.toggleKeyboard(editText,priceInputDialog.activity,false);
            }
        });
    }
}
