/*
 * Polls app counts for the current user. restartChat starts a CycleTimer whose PollTickListener
 * calls refreshAndCheck on each tick. That reloads the counts and, when some are returned, submits
 * AppCountsUpdater to the push executor, which updates badges and stores the counts through
 * setAppCounts. wakeFlag and cancelling the timer cut short the wait between ticks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.service.PushExecutor;
import com.dormevio.zhiyue.android.view.activity.chatting.CycleTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VipController {
    final ZhiyueModel zhiyueModel;
    final Context context;
    CycleTimer chatTask;
    AppCountsManager appCountsManager;
    /**
     * The counts stored by the last AppCountsUpdater run, used as the baseline for its menu
     * comparison. Read and written under cacheLock.
     */
    AppCounts appCounts;
    /**
     * Passed to LinkActionHandler.dispatchJumpParams on each updater run.
     */
    List<String> pendingKeys = new ArrayList<String>();
    /**
     * Set by wakeUp and cleared when each wait begins.
     */
    final AtomicBoolean wakeFlag = new AtomicBoolean(false);

    ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();

    public VipController(Context context, ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
        this.context = context;
        this.appCountsManager = zhiyueModel.getAppCountsManager();
    }

    public boolean isChatRunning() {
        return chatTask != null && chatTask.isRunning();
    }

    public boolean isChatPaused() {
        return chatTask != null && chatTask.isPending();
    }

    public void restartChat() {
        // The old timer is cancelled before the replacement starts with zero delay, so two pollers
        // never share this controller.
        stop();
        chatTask = new CycleTimer(true);
        chatTask.scheduleCallback(new PollTickListener(this), 0, null);
    }

    public AppCounts getAppCounts() {
        try {
            cacheLock.readLock().lock();
            return appCounts;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    public void setAppCounts(AppCounts appCounts) {
        try {
            cacheLock.writeLock().lock();
            this.appCounts = appCounts;
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * chatTask must already exist, which means restartChat has run. synchronized keeps reloads on
     * this controller from overlapping.
     */
    synchronized final boolean refreshAndCheck() {
        ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
        // The app is not ready: polling stops and false tells PollTickListener to skip its wait.
        if (!application.isReady()) {
            stop();
            return false;
        }
        // A cancelled timer or a missing user id skips the reload but still returns true.
        if (!(chatTask.isCanceled() || zhiyueModel.getUserId() == null)) {
            try {
                // A null reload returns without an update, and an exception is only printed. Both
                // still count as active.
                if (zhiyueModel.getAppCountsManager().reloadAppCounts(zhiyueModel.getUserId()) != null) {
                    refreshAsync();
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public void refresh() {
        refreshAsync();
    }

    /**
     * Counts cached for the previous user are dropped and reloaded for the current one.
     */
    public void onUserChanged() {
        // Clearing the counts first means the next updater run has no previous counts, so it sends
        // no menu broadcast.
        setAppCounts(null);
        refreshAsync();
    }

    public boolean isAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

    /**
     * The signed-out user has no counts: polling stops and the cached counts are dropped.
     */
    public void logout() {
        // Polling stays stopped until restartChat is called again.
        stop();
        setAppCounts(null);
    }

    // 无阻塞
    public void refreshAsync() {
        // Returns immediately. The updater runs on the PushExecutor thread.
        PushExecutor.getInstance().getExecutor().execute(new AppCountsUpdater(this));
    }

    public void stop() {
        if (chatTask != null) {
            chatTask.cancel();
        }
    }

    public void wakeUp() {
        wakeFlag.set(true);
    }

    final void sleep(long sleepTime) {
        wakeFlag.set(false);
        // Waits in whole 1-second slices, so 30000 gives 30 checks and any remainder below 1000 ms
        // is dropped, for example 2500 gives 2.
        long times = sleepTime / 1000;
        for (long i = 0; i < times; ++i) {
            try {
                if (!sleepIfActive(1000)) {
                    return;
                }
            } catch (InterruptedException e) {
                // After an interruption one replacement slice is tried, then the loop continues.
                e.printStackTrace();
                try {
                    if (!sleepIfActive(1000)) {
                        return;
                    }
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private boolean sleepIfActive(long sleepTime) throws InterruptedException {
        // The flags are checked before each slice, so a cancel or wakeUp takes effect within about
        // a second. The return value tells sleep whether to keep waiting.
        boolean active = !chatTask.isCanceled() && !wakeFlag.get();
        if (active) {
            Thread.sleep(sleepTime);
        }
        return active;
    }
}
