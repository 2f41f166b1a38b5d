/*
 * Calls saveDraftToDb on whichever thread runs this runnable and returns only after it finishes,
 * so the draft is already stored when checkContactPhone starts on the UI thread.
 */
package com.dormevio.zhiyue.android.view.activity.help;

/**
 * Stores the draft first, then starts the upload on the main thread.
 */
class StartSaveRunnable implements Runnable {
    final HelpTougaoActivity activity;

    StartSaveRunnable(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveDraftToDb();
        // checkContactPhone is posted through runOnUiThread rather than called directly, because
        // this runnable's own thread is not guaranteed to be the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.checkContactPhone();
            }
        });
    }
}
