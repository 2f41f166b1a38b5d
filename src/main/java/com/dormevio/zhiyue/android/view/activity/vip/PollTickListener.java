/*
 * Tick callback for VipController's CycleTimer. Each tick refreshes the counts, then waits up to
 * 30 seconds, a wait that cancel or wakeUp can cut short.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.chatting.CycleTimer;

class PollTickListener implements CycleTimer.TimerCallback {
    final VipController manager;

    PollTickListener(VipController manager) {
        this.manager = manager;
    }

    @Override
    public void onTick(Object data) {
        boolean active = manager.refreshAndCheck();
        // false means the app was not ready and polling was stopped, so there is no wait.
        if (active) {
            manager.sleep(30000L);
        }
    }
}
