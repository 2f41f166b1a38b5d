/*
 * Drives the activity's category loading UI. onBegin disables the sort view and shows the progress
 * bar. Each result hides the bar, increments the activity's failure counter and re-enables the
 * sort view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WantTougaoLoadCallback implements AsyncQueryTask.QueryCallback {
    final SecondHandWantTougaoActivity activity;

    WantTougaoLoadCallback(SecondHandWantTougaoActivity secondHandWantTougaoActivity) {
        this.activity = secondHandWantTougaoActivity;
    }

    @Override
    public void handle(Exception exc, Object result, int count) {
        onResult(exc, (Boolean) result, count);
    }

    @Override
    public void onBegin() {
        this.activity.sortView.setClickable(false);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void onResult(Exception exc, Boolean loaded, int count) {
        this.activity.progressBar.setVisibility(View.GONE);
        // The counter goes up on every result, including successful ones.
        this.activity.categoryLoadFailCount++;
        // An exception, a null result or false each start another loadCategories call right away,
        // and the counter is not compared here.
        if (exc != null || loaded == null || !loaded.booleanValue()) {
            this.activity.sortView.setClickable(true);
            this.activity.loadCategories();
        } else if (loaded.booleanValue()) {
            this.activity.sortView.setClickable(true);
        }
    }
}
