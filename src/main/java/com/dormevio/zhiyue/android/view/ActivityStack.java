/*
 * Keeps a process-wide ordered list of live activities, oldest first, through one singleton.
 * Screens push themselves in and pop themselves out, and the rest of the app reads the top or the
 * one under it, or finishes a range of them at once. The list is a plain ArrayList with no
 * locking.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {

    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes only the first matching entry, so an activity pushed twice stays listed once.
     */
    public void pop(Activity activity) {
        activities.remove(activity);
    }

    public Activity top() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * Returns the entry just below the top, or null when there are fewer than two.
     */
    public Activity peekPrevious() {
        if (activities != null && activities.size() > 1) {
            return activities.get(activities.size() - 2);
        }
        return null;
    }

    /**
     * Shows a share reward on the screen below the top one, which is about to finish.
     */
    public void onRewardReceived(Reward reward) {
        Activity previous = peekPrevious();
        if (previous != null) {
            new RewardDialog(previous, null).showReward("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
        }
    }

    public String getActivityNames() {

        String names = "";

        for (Activity activity : activities) {

            names += activity.getLocalClassName() + ";";
        }

        return names;
    }

    /**
     * Checks membership before removing, so the result tells whether anything was actually
     * removed.
     */
    public boolean removeIfPresent(Activity activity) {
        boolean present = activities.contains(activity);
        pop(activity);

        return present;
    }

    public void exit() {
        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
        activities.clear();
    }

    public void finishAllExceptRoot() {
        // Walks down from the top so removals do not shift indexes still to visit; index 0, the
        // root, is kept.
        for (int i = activities.size() - 1; i >= 1; i--) {
            final Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void reset() {
        // Starts one below the top, so only the newest activity survives: with four entries,
        // indexes 2, 1 and 0 are finished and removed.
        for (int i = activities.size() - 2; i >= 0; i--) {
            final Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

}
