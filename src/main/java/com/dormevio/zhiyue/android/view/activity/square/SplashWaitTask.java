/*
 * A background sleep of TIMEOUT milliseconds serves as a one-shot timer; onPostExecute then runs a
 * SplashTimeoutRunnable built from this task, unless the activity is already finishing.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Gives the square splash's init task a fixed time; when it runs out and the splash is still open,
 * the splash exits as timed out.
 */
class SplashWaitTask extends AsyncTask<Void, Void, Void> {

    /** Same limit as the launcher splash when no clip list has arrived. */
    static final long TIMEOUT = 60000;

    final SquareSplashActivity activity;

    SplashWaitTask(SquareSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // SystemClock.sleep keeps sleeping through interrupts, so cancelling the task does not
        // shorten the wait.
        SystemClock.sleep(TIMEOUT);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!activity.isFinishing()) {
            new SplashTimeoutRunnable(this).run();
        }
    }
}
