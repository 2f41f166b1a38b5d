/*
 * Runnable that calls refreshData on the ZhiyueActivity it holds, so a refresh can be handed to
 * anything that runs Runnables.
 */
package com.dormevio.zhiyue.android.view.activity;

class ZhiyueActivityRefreshRunnable implements Runnable {
    final ZhiyueActivity activity;

    ZhiyueActivityRefreshRunnable(ZhiyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshData();
    }
}
