/*
 * When the dialog this listener is attached to is cancelled, it stops the activity's trimmer by
 * calling its cancel method.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnCancelListener {
    final VideoEditActivity activity;

    EditCancelListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.trimmer.cancel();
    }
}
