/*
 * Retries a failed dynamic feed load. If the activity has no loader, the first retry creates one
 * from the activity's list view, user id and model. Later retries reuse that loader, and each
 * retry calls load(true).
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.data.DynamicLoader;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;

class DynamicLoadCallback implements LoadFailedHandler.GrabCallback {

    final DynamicActivity activity;

    DynamicLoadCallback(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (activity.dynamicLoader == null) {
            activity.dynamicLoader = new DynamicLoader(activity, activity.listView,
                    null, activity.user.getId(), activity.model, activity);
        }

        activity.dynamicLoader.load(true);
    }
}
