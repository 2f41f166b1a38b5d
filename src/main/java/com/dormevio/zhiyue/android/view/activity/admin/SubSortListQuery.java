/*
 * Asynchronous task that fetches the child sort entries of one first-level entry, looked up by
 * that entry's id.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SubSortListQuery extends AsyncQueryTask<List<IdNameMeta>> {

    final SortPickerCallback picker;
    final IdNameMeta meta;

    SubSortListQuery(SortPickerCallback picker, IdNameMeta meta) {
        this.picker = picker;
        this.meta = meta;
    }

    @Override
    protected void query(QueryResult state) throws Exception {
        // Whatever getSortSubList throws propagates out of query and becomes the exception passed
        // to the callback.
        state.result = picker.activity.secondHandManager.getSortSubList(meta.getId());
    }

}
