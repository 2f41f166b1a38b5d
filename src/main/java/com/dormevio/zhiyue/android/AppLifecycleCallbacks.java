/*
 * Tracks activity lifecycles for the application. A counter of started-but-not-stopped activities
 * detects the move to the foreground, which runs AppStatusChangeTask. Creation and destruction
 * keep ActivityStack and the application's activeCount in step, and the first created activity
 * also triggers ApplyManager.apply.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ActivityStack;

class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final ZhiyueApplication application;
    /**
     * Number of activities started but not yet stopped; 0 means no activity is visible.
     */
    int count;

    AppLifecycleCallbacks(ZhiyueApplication application) {
        this.application = application;
        count = 0;
        // Starts the stack empty so it holds only activities created after this object is built.
        ActivityStack.getInstance().getActivities().clear();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.i("appStatusChange", activity + "onActivityStopped");
        count--;
        if (count == 0) {
            Logger.i("appStatusChange", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.i("appStatusChange", activity + "onActivityStarted");
        // Checked before incrementing, so the task runs once per change from zero to one started
        // activity, including the very first start.
        if (count == 0) {
            Logger.i("appStatusChange", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
            new AppStatusChangeTask(this)
                    .execute();
        }
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().pop(activity);
        application.activeCount.decrementAndGet();
    }

    /**
     * The first activity marks the app as initialized and in use: what the push receivers held
     * back until then is replayed through ApplyManager.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
        if (application.activeCount.incrementAndGet() == 1) {
            ApplyManager.getInstance().apply();
        }
    }
}
