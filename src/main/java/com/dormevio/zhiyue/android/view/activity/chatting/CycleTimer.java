/*
 * A Timer that records a lifecycle state in a shared AtomicInteger: 0 when created, 1 once a
 * callback is scheduled, 2 once CycleTimerTask starts running it, and 3 after cancel.
 * CycleTimerTask reads and writes this field directly, so the numeric codes here and there must
 * stay in step.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class CycleTimer extends Timer {

    AtomicInteger state;

    public CycleTimer() {
        state = new AtomicInteger(0);
    }

    public CycleTimer(boolean isDaemon) {
        super(isDaemon);
        state = new AtomicInteger(0);
    }

    public void scheduleCallback(TimerCallback task, long delay, Object context) {
        state.set(1);
        TimerTask timerTask = new CycleTimerTask(this, task, context);
        super.schedule(timerTask, delay);
    }

    @Override
    public void cancel() {
        // The state is set to 3 before the Timer is cancelled, so a running CycleTimerTask loop
        // sees it and returns.
        state.set(3);
        super.cancel();
    }

    public boolean isRunning() {
        return state.get() == 2;
    }

    public boolean isPending() {
        return state.get() == 1;
    }

    public boolean isCanceled() {
        return state.get() == 3;
    }

    public interface TimerCallback {

        void onTick(Object context);
    }
}
