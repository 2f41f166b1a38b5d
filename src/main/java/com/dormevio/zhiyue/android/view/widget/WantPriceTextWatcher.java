/*
 * Rewrites the want-price field as the user types. It applies the same three rules as
 * PriceTextWatcher, except that the decimal limit comes from WantPriceInputDialog.maxDecimals.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class WantPriceTextWatcher implements TextWatcher {
    final EditText editText;
    final WantPriceInputDialog wantPriceInputDialog;

    WantPriceTextWatcher(WantPriceInputDialog wantPriceInputDialog, EditText editText) {
        this.wantPriceInputDialog = wantPriceInputDialog;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        CharSequence text2;
        int index;
        // With maxDecimals at 2, "0.125" has 3 digits after the dot at index 1, so it is cut to
        // subSequence(0, 4), giving "0.12".
        if (text.toString().contains(".") && (text.length() - 1) - text.toString().indexOf(".") > WantPriceInputDialog.maxDecimals) {
            text = text.toString().subSequence(0, text.toString().indexOf(".") + WantPriceInputDialog.maxDecimals + 1);
            this.editText.setText(text);
            this.editText.setSelection(text.length());
        }
        // A lone dot becomes "0." with the cursor after the dot.
        if (text.toString().trim().substring(0).equals(".")) {
            text = "0" + text;
            this.editText.setText(text);
            index = 2;
            this.editText.setSelection(index);
        }
        // Returns unless the text starts with 0 followed by something other than a dot; in that
        // case it collapses to "0", so "007" becomes "0".
        if (!text.toString().startsWith("0") || text.toString().trim().length() <= 1 || text.toString().substring(1, 2).equals(".")) {
            return;
        }
        text2 = text.subSequence(0, 1);
        this.editText.setText(text2);
        index = 1;
        this.editText.setSelection(index);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
