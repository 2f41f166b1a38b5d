package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import java.util.TimerTask;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Runs once, 500 ms after the dialog is built, to focus the field and raise the keyboard. It runs
 * on the Timer thread and posts the view changes to the UI thread.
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
        this.editText.post(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                ViewUtils.toggleKeyboard(editText,wantPriceInputDialog.activity,false);
            }
        });
    }
}
