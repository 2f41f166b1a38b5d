/*
 * Retry hook for a failed load of the profile comments screen: each retry calls the activity's
 * loadData again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;

class OtherProfileCommentsListener implements LoadFailedHandler.GrabCallback {
    final OtherProfileCommentsActivity activity;

    OtherProfileCommentsListener(OtherProfileCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.loadData();
    }
}
