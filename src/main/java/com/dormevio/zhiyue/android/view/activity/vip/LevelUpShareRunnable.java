/*
 * Posted to the UI thread by AppCountsUpdater when the user has levelled up. It shows the grade
 * overlay with the user's level and the share meta, then clears the level-up flag so later count
 * updates don't show the overlay again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;

class LevelUpShareRunnable implements Runnable {
    final AppCountsUpdater SELF;
    final Activity activity;
    final AppCounts counts;

    LevelUpShareRunnable(AppCountsUpdater SELF, Activity activity, AppCounts counts) {
        this.SELF = SELF;
        this.activity = activity;
        this.counts = counts;
    }

    @Override
    public void run() {
        new OverlayDialog(activity).showGrade(counts.getUser().getLevel(), SELF.manager.zhiyueModel.getAppCountsManager().getUserGradeShareMeta());
        SELF.manager.zhiyueModel.getAppCountsManager().setUserLevelUp(false);
    }
}
