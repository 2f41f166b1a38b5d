/*
 * Posted by MyTopicRefreshListener with a 10 ms delay. At run time it reads the fragment's context
 * and clipId through the listener and updates that clip's badge.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class RefreshClipRunnable implements Runnable {
    final MyTopicRefreshListener listener;

    RefreshClipRunnable(
            MyTopicRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BadgeUpdater.updateClipBadge(
                listener.fragment.context, listener.fragment.clipInfo.clipId);
    }
}
