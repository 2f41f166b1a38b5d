/*
 * When run, it calls onRefreshComplete on the list view held by the given header handler.
 */
package com.dormevio.zhiyue.android.view.commen;

class RefreshRunnable implements Runnable {

    final PullToRefreshListView.HeaderHandler holder;

    RefreshRunnable(PullToRefreshListView.HeaderHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.listView.onRefreshComplete();
    }

}
