/*
 * Adapter back callback that has the message center send its pending comment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class VipBackListener implements MessageCenterAdapter.BackListener {

    final VipMessageCenterActivity messageCenter;

    VipBackListener(VipMessageCenterActivity messageCenter) {
        this.messageCenter = messageCenter;
    }

    @Override
    public void onBack() {
        messageCenter.sendPendingComment();
    }
}
