/*
 * Reaches the draft service through the activity's application field at run time, flushes it once
 * in the background and returns null, with no follow-up on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

/**
 * Writes the saved drafts through to storage off the main thread.
 */
class SaveDraftTask extends AsyncTask<Void, Void, Void> {
    final SecondHandSaleTougaoActivity owner;

    SaveDraftTask(SecondHandSaleTougaoActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.application.getDraftService().flush();
        return null;
    }
}
