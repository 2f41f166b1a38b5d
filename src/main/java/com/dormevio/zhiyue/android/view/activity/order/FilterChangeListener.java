/*
 * Tab listener for the order list. Selecting a tab stores its status and tag on the activity,
 * increments the request id, ends any refresh and empties the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class FilterChangeListener implements OrderTabs.OnTabSelectedListener {
    final OrderPlacedListActivity activity;

    FilterChangeListener(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int status, String tagName) {
        this.activity.status = status;
        this.activity.tagName = tagName;
        this.activity.requestId++;
        this.activity.onRefreshDone();
        // Null items with a zero count clear the list until orders are loaded again.
        this.activity.orderAdapter.replaceItems(null, 0, "", false);
        this.activity.orderListView.setRefreshing(false);
    }
}
