/*
 * Receives the outcome of a category load and, on success, refills the left-hand category adapter
 * from the sorted list the panel's handManager now holds.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ClassifyLoadCallback implements AsyncQueryTask.QueryCallback {
    final SecondFilterView.ClassifyPanel filterHolder;
    final SecondFilterView filterView;

    ClassifyLoadCallback(SecondFilterView.ClassifyPanel filterHolder, SecondFilterView filterView) {
        this.filterHolder = filterHolder;
        this.filterView = filterView;
    }

    @Override
    public void handle(Exception e, Object data, int reqId) {
        // The data is cast to Boolean here, so a result of another type throws before onResult
        // runs.
        onResult(e, (Boolean) data, reqId);
    }

    @Override
    public void onBegin() {
    }

    public void onResult(Exception e, Boolean data, int reqId) {
        // A null data fails instanceof, so the adapter is refreshed only when a result arrived
        // with no exception.
        if (data instanceof Boolean && e == null) {
            filterHolder.classifyAdapter.setData(filterHolder.handManager.getSortList());
        }
    }
}
