package com.dormevio.zhiyue.android.view.activity.order;

/**
 * A new filter clears the list and bumps requestSerial. Responses still on their way for the old
 * filter can then be told apart by the serial they carry.
 */
class FilterChangeListener implements OrderFilterView.OnFilterChangeListener {
    final OrderPlacedListActivity activity;

    FilterChangeListener(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(int status, String tagName) {
        this.activity.status = status;
        this.activity.tagName = tagName;
        this.activity.requestSerial++;
        this.activity.resetLoading();
        this.activity.listAdapter.setData(null, 0, "", false);
        this.activity.pullRefreshView.setRefreshing(false);
    }
}
