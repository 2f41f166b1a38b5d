/*
 * Runs in AsyncQueryTask's query step, passing meta.getId() to secondHandManager.getSortSubList
 * and storing the list in result.result; a null or empty list is left for
 * WantTougaoSubSortListCallback to replace with the primary entry.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

/**
 * Fetches the sub-sorts of the picked primary entry by its id.
 */
class WantTougaoSubSortListQuery extends AsyncQueryTask<List<IdNameMeta>> {
    final IdNameMeta meta;
    final WantTougaoSortListener owner;

    WantTougaoSubSortListQuery(WantTougaoSortListener owner, IdNameMeta meta) {
        this.owner = owner;
        this.meta = meta;
    }

    @Override
    protected void query(AsyncQueryTask<List<IdNameMeta>>.QueryResult result) throws Exception {
        result.result = this.owner.activity.secondHandManager.getSortSubList(this.meta.getId());
    }
}
