/*
 * Runnable that makes the owner activity's window fully opaque again by setting its alpha to 1.0.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;

class WantPriceRestoreAlphaTask implements Runnable {
  final WantPriceDismissListener parent;

  WantPriceRestoreAlphaTask(WantPriceDismissListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    // Reads the current attributes first so that only alpha changes when they are written back.
    WindowManager.LayoutParams attributes = this.parent.owner.activity.getWindow().getAttributes();
    attributes.alpha = 1.0F;
    this.parent.owner.activity.getWindow().setAttributes(attributes);
  }
}
