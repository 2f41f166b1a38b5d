package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * On dismiss, restores the activity window alpha after a 300 ms delay.
 */
class DialogDismissListener2 implements DialogInterface.OnDismissListener {
  final WantPriceInputDialog owner;

  DialogDismissListener2(WantPriceInputDialog owner) {
    this.owner = owner;
  }

  public void onDismiss(DialogInterface dialogInterface) {
    (new Handler()).postDelayed(new RestoreWindowAlphaTask2(this), 300L);
  }
}
