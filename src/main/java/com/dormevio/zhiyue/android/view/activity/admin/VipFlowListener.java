/*
 * Refreshes the publish screen's VIP info each time the VIP dialog is dismissed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.vip.DialogEvents;

class VipFlowListener implements DialogEvents.DialogEventListener {
    private final PublishActivity publishActivity;

    VipFlowListener(PublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    @Override
    public void onDismiss() {
        publishActivity.refreshVipInfo();
    }
}
