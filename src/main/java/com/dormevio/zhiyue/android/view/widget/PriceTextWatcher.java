/*
 * Corrects the price field from inside onTextChanged. More than two decimals are cut off, a lone
 * dot becomes "0.", and a leading zero before another character other than a dot collapses the
 * text to "0". Each rule reads the text as the rule before it left it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PriceTextWatcher implements TextWatcher {
    final PriceInputDialog priceInputDialog;
    final EditText editText;

    PriceTextWatcher(PriceInputDialog priceInputDialog, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        CharSequence text2;
        int index;
        // For example, "12.345" has its dot at index 2 and 3 digits after it, so it is cut to
        // subSequence(0, 5), giving "12.34".
        if (text.toString().contains(".") && (text.length() - 1) - text.toString().indexOf(".") > 2) {
            text = text.toString().subSequence(0, text.toString().indexOf(".") + 2+1);
            this.editText.setText(text);
            this.editText.setSelection(text.length());
        }
        if (text.toString().trim().substring(0).equals(".")) {
            text = "0" + text;
            this.editText.setText(text);
            index = 2;
            this.editText.setSelection(index);
        }
        // A leading zero followed by anything but a dot collapses the whole text, so "05" becomes
        // "0" while "0.5" passes unchanged.
        if (text.toString().startsWith("0") && text.toString().trim().length() > 1 && !text.toString().substring(1, 2).equals(".")) {
            text2 = text.subSequence(0, 1);
            this.editText.setText(text2);
            index = 1;
            this.editText.setSelection(index);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
