/*
 * While the controller is resumed, each run calls resumeApp and reposts the controller's
 * refreshRunnable 15000 ms later. init sets refreshRunnable to this task, so it repeats until
 * onPause clears resumed.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class AutoRefreshTask implements Runnable {
    final ColumnTagController tagController;

    AutoRefreshTask(ColumnTagController tagController) {
        this.tagController = tagController;
    }

    @Override
    public void run() {
        if (tagController.resumed) {
            ZhiyueApplication.getInstance().resumeApp();
            tagController.refreshHandler.postDelayed(tagController.refreshRunnable, 15000L);
        }
    }
}
