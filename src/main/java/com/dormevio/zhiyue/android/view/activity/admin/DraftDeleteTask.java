/*
 * Task that calls the draft manager's flush in doInBackground, which runs on AsyncTask's worker
 * thread, so the write stays off the main thread. It returns null because it produces no result.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.service.draft.DraftManager;

/**
 * Writes the saved drafts through to storage off the main thread.
 */
class DraftDeleteTask extends AsyncTask<Void, Void, Void> {
    final TougaoActivity owner;
    final DraftManager draftManager;

    DraftDeleteTask(TougaoActivity owner, DraftManager draftManager) {
        this.owner = owner;
        this.draftManager = draftManager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        draftManager.flush();
        return null;
    }
}
