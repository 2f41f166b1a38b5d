/*
 * Consumes the back key's down event for the price-input dialog so that back cannot close it;
 * every other key event is left to the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the price-input dialog that swallows the back key.
 */
class WantPriceBackKeyListener implements DialogInterface.OnKeyListener {
  final WantPriceInputDialog owner;

  WantPriceBackKeyListener(WantPriceInputDialog owner) {
    this.owner = owner;
  }

  // 拦截返回键按下
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    // Only the key-down of the back key returns true; its key-up and every other key pass through.
    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
  }
}
