package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ShowClipTipTask implements Runnable {

    final RefreshCallback refreshCallback;

    ShowClipTipTask(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void run() {
        BadgeUpdater.showClipTip(refreshCallback.feedPage.host.context, refreshCallback.feedPage.clipArgs.clipId);
    }
}
