/*
 * Keeps the quantity field of IncreaseDecreaseCountView in range. After each edit it parses the
 * field text, puts back the old count on bad input or maxCount when checkCount rejects the value,
 * then refreshes the buttons and passes the final text to the change listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听数量输入框的变化
 */
class CountTextWatcher implements TextWatcher {
    final IncreaseDecreaseCountView view;

    CountTextWatcher(IncreaseDecreaseCountView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field text is read rather than the Editable. The setText calls below change the
        // field again, so each correction goes through this check once more with the corrected
        // text.
        String value = view.countEdit.getText().toString();
        int newCount = view.count;
        try {
            newCount = Integer.parseInt(value);
        } catch (Exception e) {
            view.countEdit.setText(Integer.toString(view.count));
        }
        if (view.checkCount(newCount, view.maxCount)) {
            view.updateButtons(newCount);
        } else {
            value = Integer.toString(view.maxCount);
            view.countEdit.setText(value);
        }
        // The listener gets the text as it stands after any correction, not the raw input.
        if (view.changeListener != null) {
            view.changeListener.onCountChanged(view.countEdit.getText().toString());
        }
    }
}
