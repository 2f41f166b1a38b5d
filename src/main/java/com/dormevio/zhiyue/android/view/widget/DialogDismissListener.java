/*
 * Restores the activity window after the price dialog closes. It posts a RestoreWindowAlphaTask
 * 300 ms later on a Handler bound to the thread that delivers the dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.os.Handler;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PriceInputDialog priceInputDialog;

    DialogDismissListener(PriceInputDialog priceInputDialog) {
        this.priceInputDialog = priceInputDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        new Handler().postDelayed(new RestoreWindowAlphaTask(this), 300);
    }
}
