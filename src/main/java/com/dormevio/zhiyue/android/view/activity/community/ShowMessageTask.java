/*
 * Runnable that opens the contrib message screen; setLoading posts it with a 100 ms delay.
 */
package com.dormevio.zhiyue.android.view.activity.community;

class ShowMessageTask implements Runnable {
    final CommunityManager manager;

    ShowMessageTask(CommunityManager communityManager) {
        this.manager = communityManager;
    }

    @Override
    public void run() {
        this.manager.openContribMessage();
    }
}
