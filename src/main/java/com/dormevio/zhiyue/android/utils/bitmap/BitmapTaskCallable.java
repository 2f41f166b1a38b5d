/*
 * Runs a BaseAsyncTask's background work at background thread priority. It first marks the task as
 * invoked, then hands the doInBackground result for the stored params to postResult and returns
 * what that gives back.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.Process;

class BitmapTaskCallable extends BaseAsyncTask.ParamsCallable {
    final BaseAsyncTask task;

    BitmapTaskCallable(BaseAsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        task.mTaskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(mParams));
    }
}
