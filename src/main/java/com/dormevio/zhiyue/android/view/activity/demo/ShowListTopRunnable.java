/*
 * Task that calls fT on the activity's refresh layout, replaces the adapter data with the given
 * items and smoothly scrolls the list back to row 0.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import java.util.List;

class ShowListTopRunnable implements Runnable {
    final DemoActivity activity;
    final List items;

    ShowListTopRunnable(DemoActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    public void run() {
        this.activity.refreshLayout.fT();
        this.activity.adapter.setData(this.items);
        this.activity.recyclerView.smoothScrollToPosition(0);
    }
}
