/*
 * Callback given to LinkActionHandler.handleLink by the splash-ad click listener; once the link
 * has been handled it finishes the splash activity, which it reaches through the listener's load
 * handler.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

class SpListControl implements LinkActionHandler.LinkHandledCallback {
    final SplashAdClickListener clickListener;

    SpListControl(SplashAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onHandled() {
        clickListener.loadHandler.activity.finish();
    }
}
