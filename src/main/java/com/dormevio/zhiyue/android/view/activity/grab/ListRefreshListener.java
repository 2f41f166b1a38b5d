/*
 * Adapter callback whose only effect is calling reloadData on the activity when items are updated.
 * Load-more events and the item list itself are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class ListRefreshListener implements LoadMoreAdapter.ListCallback {

    final GrabBoardAllActivity activity;

    ListRefreshListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty: this callback triggers no page loads.
     */
    @Override
    public void onLoadMore(boolean firstPage) {
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        activity.reloadData();
    }
}
