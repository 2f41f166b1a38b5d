/*
 * Hides the record activity's previewView when run; SaveSucceededRunnable posts it 1000 after
 * starting playback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class HideHintRunnable implements Runnable {
    final SaveSucceededRunnable parent;

    HideHintRunnable(SaveSucceededRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.previewView.setVisibility(View.GONE);
    }
}
