/*
 * Lets the load-failure view retry by asking the other-user info activity to load the user's info
 * again, and keeps no state besides that activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;

/**
 * Callback which reload info when network exception.
 */
class LoadFailedCallback implements LoadFailedHandler.GrabCallback
{
    final OtherUserInfoActivity activity;


    LoadFailedCallback(OtherUserInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRetry() {
        activity.loadUserInfo();
    }


}
