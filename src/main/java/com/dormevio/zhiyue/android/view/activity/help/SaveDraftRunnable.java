package com.dormevio.zhiyue.android.view.activity.help;

/**
 * Writes the current draft to the draft database off the main thread.
 */
class SaveDraftRunnable implements Runnable {
    final HelpTougaoActivity activity;

    SaveDraftRunnable(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveDraftToDb();
    }
}
