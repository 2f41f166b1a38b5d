/*
 * Gets the draft service from the fragment's app field only when the background step runs, flushes
 * it once and returns null; nothing runs on the main thread afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

/**
 * Writes the saved drafts through to storage off the main thread.
 */
class FragmentDraftSaveTask extends AsyncTask<Void, Void, Void> {
    final SecondHandWantTougaoFragment owner;

    FragmentDraftSaveTask(SecondHandWantTougaoFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.app.getDraftService().flush();
        return null;
    }
}
