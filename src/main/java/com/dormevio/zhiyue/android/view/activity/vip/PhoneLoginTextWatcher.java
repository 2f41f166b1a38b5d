/*
 * Listens to edits in the phone input and toggles the presenter's clear button after each change;
 * only afterTextChanged does any work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the phone box holds text.
 */
class PhoneLoginTextWatcher implements TextWatcher {
    final PhoneLoginPresenter owner;

    PhoneLoginTextWatcher(PhoneLoginPresenter owner) {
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
        // GONE rather than INVISIBLE, so the button also gives up its layout space; an emptied box
        // has length 0 and hides it.
        owner.phoneClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
