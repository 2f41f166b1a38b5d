/*
 * Lets the keyboard trigger the search action. A key-down of Enter, or key code 5 on any action,
 * calls btnActionHeaderRight0 and consumes the event; other keys are left unhandled.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchResultKeyListener implements View.OnKeyListener {
    final SearchResultActivity searchActivity;

    SearchResultKeyListener(SearchResultActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN)
                || keyCode == 5) {
            searchActivity.btnActionHeaderRight0(v);
            return true;
        }
        return false;
    }
}
