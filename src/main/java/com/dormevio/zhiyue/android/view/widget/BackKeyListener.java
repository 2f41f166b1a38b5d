package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

// swallows the back key so the price dialog can only be closed by its buttons
class BackKeyListener implements DialogInterface.OnKeyListener {
    final PriceEditDialog owner;

    BackKeyListener(PriceEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        // Returns true for both back key-down and key-up, so the dialog is never cancelled by
        // back.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
