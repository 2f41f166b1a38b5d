/*
 * Watches a text field and shows notice through ToastUtils whenever an edit inserts characters and
 * leaves the text at or over length. The before and after callbacks do nothing.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Tells the user the given notice when the text reaches its length limit.
 */
final class LengthLimitWatcher implements TextWatcher {
    final TextView editText;
    final int length;
    final Context context;
    final String notice;

    LengthLimitWatcher(TextView editText, int length, Context context, String notice) {
        this.editText = editText;
        this.length = length;
        this.context = context;
        this.notice = notice;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a change that adds text up to the limit is told, not deleting back below it.
        if (count > 0 && s.length() >= length) {
            // Example with length 10: typing the tenth character gives count 1 and a length of 10,
            // so the notice shows. Every further insert while the text is at or over 10 shows it
            // again, and so does a paste that jumps from 8 to 12.
            ToastUtils.show(context, notice);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
