/*
 * Watches key presses in one of the phone login's code-entry boxes. When the box is already blank
 * and a delete key goes down, it blanks the box the presenter reports as the previous one and has
 * the presenter reset code focus.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.StringUtils;

class ClearInputKeyListener implements View.OnKeyListener {

    final PhoneLoginPresenter owner;

    ClearInputKeyListener(PhoneLoginPresenter PhoneLoginPresenter) {
        this.owner = PhoneLoginPresenter;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The cast assumes this listener is only attached to EditText views; any other view throws
        // ClassCastException here.
        EditText et = (EditText) v;
        // delete pressed on an empty box clears the previous box
        if (StringUtils.isBlank(et.getText().toString())
                && keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.getPreviousCodeInput(v).setText("");
            owner.resetCodeFocus();
        }
        // Returning false leaves the event unconsumed, so a delete in a non-empty box still
        // removes a character as usual.
        return false;
    }

}
