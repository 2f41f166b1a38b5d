/*
 * Runs WantPriceRestoreAlphaTask, given this listener, 300 ms after the price-input dialog closes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * On dismiss, restores the activity window alpha after a 300 ms delay.
 */
class WantPriceDismissListener implements DialogInterface.OnDismissListener {
  final WantPriceInputDialog owner;

  WantPriceDismissListener(WantPriceInputDialog owner) {
    this.owner = owner;
  }

  /**
   * The new Handler binds to the looper of the thread calling onDismiss, so the task runs there.
   */
  public void onDismiss(DialogInterface dialogInterface) {
    (new Handler()).postDelayed(new WantPriceRestoreAlphaTask(this), 300L);
  }
}
