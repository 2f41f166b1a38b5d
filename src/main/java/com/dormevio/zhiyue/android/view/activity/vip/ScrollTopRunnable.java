/*
 * Scrolls the given scroll view all the way to its top, whatever its current position, each time
 * it is run.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ScrollView;

class ScrollTopRunnable implements Runnable {
    final VipInfoActivityV2 activity;

    final ScrollView scrollView;

    ScrollTopRunnable(VipInfoActivityV2 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
