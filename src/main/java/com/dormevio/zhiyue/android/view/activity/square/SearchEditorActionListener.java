/*
 * Runs searchApp with the input text when the keyboard's search action fires. It returns true to
 * consume that action and false for any other, so default handling continues.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final AppSquareActivity activity;

    SearchEditorActionListener(AppSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchApp(activity.searchInput.getText().toString());
            return true;
        }
        return false;
    }

}
