package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import java.util.TimerTask;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Runs once, 500 ms after the dialog is built, to focus the field and raise the keyboard. It runs
 * on the Timer thread.
 */
class WantFocusEditTask extends TimerTask {
    final EditText editText;
    final WantPriceInputDialog wantPriceInputDialog;

    WantFocusEditTask(WantPriceInputDialog wantPriceInputDialog, EditText editText) {
        this.wantPriceInputDialog = wantPriceInputDialog;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        ViewUtils.toggleKeyboard(this.editText,this.wantPriceInputDialog.activity,false);
    }
}
