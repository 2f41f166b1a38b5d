/*
 * Saves the activity's current draft to the database when run, without deleting the stored copy
 * first.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class ReloadRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    ReloadRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.saveDraftToDb();
    }
}
