/*
 * Wraps the editor's saveDraftToDb call in a Runnable. It holds no state of its own, so the draft
 * written is whatever the activity holds when run executes.
 */
package com.dormevio.zhiyue.android.view.activity.help;

/**
 * Writes the current draft to the draft database off the main thread.
 */
class AsyncSaveRunnable implements Runnable {
    final HelpTougaoActivity activity;

    AsyncSaveRunnable(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveDraftToDb();
    }
}
