/*
 * Makes the Enter key in the search field run a search. On the Enter key-down it clicks the submit
 * view and then toggles the soft keyboard for the edit text. No key is ever consumed.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class SquareSearchResultEnterKeyListener implements View.OnKeyListener {
    final SquareSearchResultActivity activity;
    final TextView submitView;
    final EditText searchEditText;

    SquareSearchResultEnterKeyListener(SquareSearchResultActivity activity, TextView submitView, EditText searchEditText) {
        this.activity = activity;
        this.submitView = submitView;
        this.searchEditText = searchEditText;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter on key down submits the search, then toggles the keyboard. Returning false lets
        // the view still get the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // performClick runs the submit view's own click listener, so Enter and a tap share one
            // path. Checking only ACTION_DOWN means a single press submits once, not twice.
            this.submitView.performClick();
            ViewUtils.toggleKeyboard(this.searchEditText, this.activity, true);
        }
        return false;
    }
}
