package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.ViewUtils;

import java.util.TimerTask;

/**
 * Gives the price field focus and toggles the keyboard. It runs on the Timer thread and posts the
 * view changes to the UI thread.
 */
class FocusEditTextTask extends TimerTask {
    final PriceEditDialog owner;
    final EditText editText;

    FocusEditTextTask(PriceEditDialog owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();

                ViewUtils.toggleKeyboard(editText, owner.activity, false);
            }
        });
    }
}
