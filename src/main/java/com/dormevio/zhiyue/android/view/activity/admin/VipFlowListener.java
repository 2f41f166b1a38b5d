package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.vip.DialogEvents;

class VipFlowListener implements DialogEvents.DialogEventListener {
    private final PublishActivity publishActivity;

    VipFlowListener(PublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    /**
     * Closes the publish screen once the score prompt is dismissed, because publishing skipped
     * finishing while the prompt was up.
     */
    @Override
    public void onDismiss() {
        publishActivity.directFinsh();
    }
}
