/*
 * Runs a background query that asks the panel's handManager to fetch the second-hand types for the
 * panel's clipId, giving a Boolean result, the shape ClassifyLoadCallback expects.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ClassifyLoader extends AsyncQueryTask<Boolean> {
    final SecondFilterView.ClassifyPanel filterHolder;
    final SecondFilterView filterView;

    ClassifyLoader(SecondFilterView.ClassifyPanel filterHolder, SecondFilterView filterView) {
        this.filterHolder = filterHolder;
        this.filterView = filterView;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryResult result) throws Exception {
        result.result = filterHolder.handManager.getAllSecondHandTypes(filterHolder.clipId);
    }
}
