/*
 * Keeps the recharge screen's submit button enabled only while the amount field holds non-blank
 * text. The check runs after every edit, and the other two watcher callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Enables the recharge button once an amount is entered.
 */
class AmountTextWatcher implements TextWatcher {
    final MyRemainingRechargeActivity activity;

    AmountTextWatcher(MyRemainingRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as blank and disables the button; the text is not checked
        // for being a number here.
        activity.submitButton.setEnabled(StringUtils.isNotBlank(editable.toString()));
    }
}
