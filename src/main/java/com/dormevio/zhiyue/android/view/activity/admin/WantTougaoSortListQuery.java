/*
 * query runs on AsyncQueryTask's background step and stores the returned list in result.result;
 * since it declares throws Exception, any failure from getSortList leaves the method uncaught
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

/**
 * Fetches the first-level sort list from the want activity's secondHandManager for
 * WantTougaoSortListCallback.
 */
class WantTougaoSortListQuery extends AsyncQueryTask<List<IdNameMeta>> {
    final WantTougaoSortListener owner;

    WantTougaoSortListQuery(WantTougaoSortListener owner) {
        this.owner = owner;
    }

    @Override
    protected void query(AsyncQueryTask<List<IdNameMeta>>.QueryResult result) throws Exception {
        result.result = this.owner.activity.secondHandManager.getSortList();
    }
}
