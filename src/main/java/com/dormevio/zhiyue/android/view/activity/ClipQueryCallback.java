/*
 * Handles the clip-list query result for the splash screen. It schedules the splash activity's
 * entry after a delay computed from the list, then logs the list size, or the word null when there
 * is no list.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ClipQueryCallback implements AsyncQueryTask.QueryCallback {
    final SplashActivity splashActivity;

    ClipQueryCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int invokeTimes) {
        handleClipResult(e, (ClipMetaList) result, invokeTimes);
    }

    public void handleClipResult(Exception e, ClipMetaList result, int invokeTimes) {
        // A null result still schedules entry, and computeSplashDelay receives null in that case.
        // The exception and invokeTimes arguments play no part in the outcome.
        this.splashActivity.postDelayedEnter(this.splashActivity.computeSplashDelay(result));
        this.splashActivity.logStep("ZhiyueApplication1" + (result == null ? "null" : Integer.valueOf(result.size())) + "--query--");
    }
}
