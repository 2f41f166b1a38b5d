/*
 * Delayed task posted while the location is still being resolved; when it runs it rebuilds the
 * activity's loader with whatever location the activity currently holds.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

class ReloadRunnable implements Runnable {
    final SelectAppLocationListener selectAppLocationListener;

    ReloadRunnable(SelectAppLocationListener selectAppLocationListener) {
        this.selectAppLocationListener = selectAppLocationListener;
    }

    @Override
    public void run() {
        // The location is read when the task runs, not when it was posted, so a location that
        // arrived in the meantime is used.
        selectAppLocationListener.activity.initLoader(selectAppLocationListener.activity.location);
    }
}
