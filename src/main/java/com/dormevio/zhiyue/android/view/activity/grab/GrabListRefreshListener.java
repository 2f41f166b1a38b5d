/*
 * List callback that does nothing on load-more and asks the activity to reload its data whenever
 * the adapter reports updated items. The list argument is not read.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class GrabListRefreshListener implements LoadMoreAdapter.ListCallback {

    final GrabBoardAllActivity activity;

    GrabListRefreshListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so paging requests start no fetch through this callback.
     */
    @Override
    public void onLoadMore(boolean firstPage) {
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        activity.reloadData();
    }
}
