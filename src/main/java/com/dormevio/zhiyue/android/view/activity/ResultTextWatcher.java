/*
 * Text watcher for the search box of SquareSearchResultActivity that sets the delete button's
 * visibility after every edit. The before and during callbacks are empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete button only while the search box holds text.
 */
class ResultTextWatcher implements TextWatcher {
    final SquareSearchResultActivity activity;
    final View deleteButton;

    ResultTextWatcher(SquareSearchResultActivity activity, View deleteButton) {
        this.activity = activity;
        this.deleteButton = deleteButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button takes no space. Deleting down to zero
        // characters hides it, and typing one character shows it again.
        deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
