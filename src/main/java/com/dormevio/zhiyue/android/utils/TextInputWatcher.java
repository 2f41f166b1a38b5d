/*
 * After each edit, sets the given view to GONE or VISIBLE. StringUtils.isBlank decides, so
 * whitespace-only text hides the view.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the view only while it has text.
 */
final class TextInputWatcher implements TextWatcher {
    final TextView textView;

    /**
     * The view keeps whatever state it has until the first edit.
     */
    TextInputWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        textView.setVisibility(StringUtils.isBlank(s) ? View.GONE : View.VISIBLE);
    }
}
