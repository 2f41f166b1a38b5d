package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Colours the header's save button once both name and phone hold text.
 */
class NameColorTextWatcher implements TextWatcher {
    final TougaoContactEditActivity activity;
    final TextView nameText;
    final TextView telText;
    final TextView button;
    final int activeColor;
    final int inactiveColor;

    NameColorTextWatcher(TougaoContactEditActivity activity, TextView nameText, TextView telText, TextView button, int activeColor, int inactiveColor) {
        this.activity = activity;
        this.nameText = nameText;
        this.telText = telText;
        this.button = button;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = StringUtils.isNotBlank(nameText.getText().toString())
                && StringUtils.isNotBlank(telText.getText().toString());
        button.setTextColor(filled ? activeColor : inactiveColor);
    }
}
