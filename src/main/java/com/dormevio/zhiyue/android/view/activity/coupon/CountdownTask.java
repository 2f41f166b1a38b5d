/*
 * One tick of RushTimer's countdown, posted on its Handler about once a second. It redraws the
 * countdown, posts itself again while the start or end time is still ahead, and fires each pending
 * listener once its time is reached.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

class CountdownTask implements Runnable {
    final RushTimer controller;

    CountdownTask(RushTimer controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // stopTimer sets cancel, so a tick that was already queued when the timer stopped does
        // nothing.
        if (!controller.cancel) {
            long currentTime = System.currentTimeMillis();
            controller.updateCountdown(currentTime);

            if (currentTime < controller.clientStartTime || currentTime < controller.clientEndTime) {
                // The next tick is posted before the listeners run, so a listener that stops the
                // timer also cancels that tick.
                controller.scheduleTick();
            }

            if (controller.startListener != null && currentTime >= controller.clientStartTime) {
                controller.startListener.onStart();
                // Cleared after firing so that later ticks never call it again.
                controller.startListener = null;
            }

            if (controller.endListener != null && (currentTime >= controller.clientEndTime && controller.clientEndTime != -1)) {
                controller.endListener.onRushEnd();
                controller.endListener = null;
            }
        }
    }
}
