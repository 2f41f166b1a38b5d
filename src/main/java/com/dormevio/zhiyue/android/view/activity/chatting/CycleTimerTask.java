/*
 * Once fired, this task calls the callback's onTick again and again with the stored context until
 * the owning CycleTimer's state becomes 3.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.TimerTask;

class CycleTimerTask extends TimerTask {
    final CycleTimer.TimerCallback callback;
    final Object context;
    final CycleTimer timer;

    CycleTimerTask(CycleTimer timer, CycleTimer.TimerCallback callback, Object context) {
        super();
        this.timer = timer;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // The task runs only if the timer is still pending (state 1). Setting the state to 2 marks
        // it as running, and any other state just logs and exits.
        if (timer.state.get() == 1) {
            timer.state.set(2);
            do {
                // The cancel check comes before each tick, so a cancel that happens during a tick
                // stops the loop only after that tick returns.
                if (timer.state.get() == 3)
                    return;
                callback.onTick(context);
            } while (true);
        } else {
            Logger.d("CycleScheduler", "schedule(final Runnable runnable, long delay, final Object context)");
        }
    }
}
