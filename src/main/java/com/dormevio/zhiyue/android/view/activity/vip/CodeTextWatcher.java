/*
 * After an edit that leaves a box non-empty, asks the PhoneLoginPresenter to submit, and calls
 * resetCodeFocus whenever submitLogin returns false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the four code boxes: each typed digit moves focus to the next empty box, and the fourth
 * digit submits the login.
 */
class CodeTextWatcher implements TextWatcher {
    final PhoneLoginPresenter owner;

    CodeTextWatcher(PhoneLoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An edit that empties the box triggers neither call, so deleting never submits or moves
        // focus.
        if (s.length() > 0) {
            if (!owner.submitLogin()) {
                owner.resetCodeFocus();
            }
        }
    }
}
