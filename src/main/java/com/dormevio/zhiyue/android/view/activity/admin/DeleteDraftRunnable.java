/*
 * Deletes the draft stored under the activity's clipId, reading clipId when the runnable runs
 * rather than when it is created.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class DeleteDraftRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    DeleteDraftRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.draftDb.deleteDraft(this.activity.clipId);
    }
}
