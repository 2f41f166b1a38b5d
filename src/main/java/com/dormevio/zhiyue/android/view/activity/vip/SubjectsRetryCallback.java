/*
 * Lets the load-failure view retry by calling the subjects activity's reload, and keeps nothing
 * besides that activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;

/**
 * Retry callback to reload user subjects.
 */
class SubjectsRetryCallback implements LoadFailedHandler.GrabCallback
{
    final OtherProfileSubjectsActivity activity;


    SubjectsRetryCallback(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRetry() {
        activity.reload();
    }


}
