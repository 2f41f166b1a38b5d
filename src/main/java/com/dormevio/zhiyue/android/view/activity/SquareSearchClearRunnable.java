/*
 * Task that clears the activity's handler and runnable fields and then runs searchTips.
 */
package com.dormevio.zhiyue.android.view.activity;

class SquareSearchClearRunnable implements Runnable {
    final SquareSearchActivity activity;

    SquareSearchClearRunnable(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing these first means the activity holds no reference to this task once it has run.
        activity.handler = null;
        activity.runnable = null;
        activity.searchTips();
    }
}
