/*
 * Task that calls fY on the activity's refresh layout and then hands the given items to the
 * adapter's k method.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import java.util.List;

class ShowListRunnable implements Runnable {
    final DemoActivity activity;
    final List items;

    ShowListRunnable(DemoActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    public void run() {
        this.activity.refreshLayout.fY();
        this.activity.adapter.k(this.items);
    }
}
