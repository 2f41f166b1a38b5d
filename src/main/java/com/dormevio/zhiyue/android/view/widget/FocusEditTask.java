package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import java.util.TimerTask;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Runs once, 500 ms after the dialog is built, to focus the field and raise the keyboard.
 */
class FocusEditTask extends TimerTask {
    final EditText editText;
    final PriceInputDialog priceInputDialog;

    FocusEditTask(PriceInputDialog priceInputDialog, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.editText = editText;
    }

    /**
     * Runs on the Timer's background thread, not the UI thread, yet it changes view state.
     */
    @Override
    public void run() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        ViewUtils.toggleKeyboard(this.editText,this.priceInputDialog.activity,false);
    }
}
