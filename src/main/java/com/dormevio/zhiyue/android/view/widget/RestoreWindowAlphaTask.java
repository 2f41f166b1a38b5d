/*
 * Undoes the 0.7 alpha that PriceInputDialog sets on the activity window by setting it back to
 * 1.0. It reaches the activity through the DialogDismissListener that posted it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;

class RestoreWindowAlphaTask implements Runnable {
    final DialogDismissListener dismissListener;

    RestoreWindowAlphaTask(DialogDismissListener dialogDismissListener) {
        this.dismissListener = dialogDismissListener;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams lp = this.dismissListener.priceInputDialog.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.dismissListener.priceInputDialog.activity.getWindow().setAttributes(lp);
    }
}
