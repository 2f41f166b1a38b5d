/*
 * Asynchronous task that fetches the first-level sort list from the activity's second-hand manager
 * and hands it to the task's callback through the result state.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SortListQuery extends AsyncQueryTask<List<IdNameMeta>> {

    final SortPickerCallback picker;

    SortListQuery(SortPickerCallback picker) {
        this.picker = picker;
    }

    @Override
    protected void query(QueryResult state) throws Exception {
        // Whatever getSortList throws propagates out of query and becomes the exception that the
        // callback receives.
        state.result = picker.activity.secondHandManager.getSortList();
    }

}
