/*
 * Starts a new region search from the dialog's keyword field. Enter is matched only on key-down,
 * so one press searches once. The keyCode 5 test has no action check and matches both down and up
 * events.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class KeySearchListener implements View.OnKeyListener {
    final RegionSearchDialog owner;
    final EditText text;

    KeySearchListener(RegionSearchDialog owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN)
                || keyCode == 5) {
            owner.search(text, owner.searchScope, owner.listAdapter, true);
            return true;
        }
        return false;
    }
}
