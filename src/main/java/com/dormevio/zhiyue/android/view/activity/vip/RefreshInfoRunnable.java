/*
 * Runnable that calls the profile activity's handleActionType each time it runs, so that call can
 * be handed to anything that takes a Runnable.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * 执行页面的 handleActionType
 *
 */
class RefreshInfoRunnable implements java.lang.Runnable {
    final VipInfoActivityV2 activity;
    RefreshInfoRunnable(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handleActionType();
    }
}
