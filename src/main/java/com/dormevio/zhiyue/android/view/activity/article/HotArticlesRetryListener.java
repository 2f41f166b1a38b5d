/*
 * Starts another load through the activity's load method when a retry is requested.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class HotArticlesRetryListener implements LoadFailedHandler.GrabCallback {

    final HotArticlesActivity activity;

    HotArticlesRetryListener(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.load();
    }

}
