/*
 * Shows the clip tip for the feed page's clip. RefreshCallback posts this task 10 ms after a
 * successful refresh instead of calling showClipTip inline.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ShowClipTipTask implements Runnable {

    final SpFeedPage.RefreshCallback refreshCallback;

    ShowClipTipTask(SpFeedPage.RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void run() {
        BadgeUpdater.showClipTip(refreshCallback.feedPage.host.context, refreshCallback.feedPage.clipArgs.clipId);
    }
}
