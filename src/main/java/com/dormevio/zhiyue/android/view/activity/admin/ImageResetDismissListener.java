/*
 * Recycles the bitmaps in the captured view tree once the dialog closes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ImageResetDismissListener implements DialogInterface.OnDismissListener {

    final TougaoPreviewActivity.ActionMenu holder;
    final View view;

    ImageResetDismissListener(TougaoPreviewActivity.ActionMenu holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the view given at construction, not the dialog passed in, and runs on every
        // dismissal.
        BitmapRecycler.recycleViews(view);
    }
}
