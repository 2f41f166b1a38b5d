/*
 * A TextWatcher that switches a TextView between two sp sizes depending on whether its text is
 * empty. The size is applied once when the watcher is built and again after every edit.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Sizes the text by whether there is any: the hint at emptySize sp, the entered text at textSize sp.
 */
final class TextLengthWatcher implements TextWatcher {
    final TextView textView;
    final int emptySize;
    final int textSize;

    TextLengthWatcher(TextView textView, int emptySize, int textSize) {
        this.textView = textView;
        this.emptySize = emptySize;
        this.textSize = textSize;
        // Applies the size right away so the view is correct before the first edit; any character,
        // even a space, counts as text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textView.length() == 0 ? emptySize : textSize);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() == 0 ? emptySize : textSize);
    }
}
