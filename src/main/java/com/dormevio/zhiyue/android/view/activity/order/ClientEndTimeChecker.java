/*
 * A Runnable tick that refreshes the group status and reschedules itself until the product's
 * client end time passes or the activity sets cancel.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class ClientEndTimeChecker implements Runnable {
    final OrderProductDetailInfoActivity activity;

    ClientEndTimeChecker(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.cancel) {
            // The time is read before updateGroupStatus, so the tick at or after the end time
            // still updates the status once and then stops rescheduling.
            long now = System.currentTimeMillis();
            this.activity.updateGroupStatus();
            // keep ticking until the client-side end time has passed
            if (now < this.activity.product.getClientEndTime()) {
                this.activity.scheduleTick();
            }
        }
    }
}
