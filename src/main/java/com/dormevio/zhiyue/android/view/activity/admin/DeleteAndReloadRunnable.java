/*
 * Deletes the stored draft for the activity's clipId, then saves the current draft again, strictly
 * in that order.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class DeleteAndReloadRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    DeleteAndReloadRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.draftDb.deleteDraft(this.activity.clipId);
        this.activity.saveDraftToDb();
    }
}
