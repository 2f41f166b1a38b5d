/*
 * When the price dialog is dismissed, schedules the activity window's alpha to be reset after 300
 * ms through a Handler on the dismissing thread's looper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.os.Handler;

class RestoreAlphaDismissListener implements DialogInterface.OnDismissListener {
    final PriceEditDialog owner;

    RestoreAlphaDismissListener(PriceEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Handler handler = new Handler();
        handler.postDelayed(new RestoreAlphaRunnable(this), 300);
    }
}
