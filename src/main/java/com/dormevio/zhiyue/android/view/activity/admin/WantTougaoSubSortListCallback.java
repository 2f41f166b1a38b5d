/*
 * Fills the secondary sort picker once the sub-sort query for one primary IdNameMeta returns.
 * handle casts the result to List and forwards to onSubSortLoaded, onBegin does nothing, and the
 * meta given at construction is the fallback entry.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

class WantTougaoSubSortListCallback implements AsyncQueryTask.QueryCallback {
    final ItemAdapterBase picker;
    final IdNameMeta meta;
    final WantTougaoSortListener owner;

    WantTougaoSubSortListCallback(WantTougaoSortListener owner, ItemAdapterBase picker, IdNameMeta meta) {
        this.owner = owner;
        this.picker = picker;
        this.meta = meta;
    }

    @Override
    public void handle(Exception exc, Object result, int count) {
        onSubSortLoaded(exc, (List) result, count);
    }

    @Override
    public void onBegin() {
    }

    /**
     * exc is never read; only the list decides. A null or empty sub list offers the primary entry
     * itself as the only choice.
     */
    public void onSubSortLoaded(Exception exc, List<IdNameMeta> list, int count) {
        if (list == null || list.size() <= 0) {
            // For example, a primary entry with no sub-sorts yields a one-item list holding that
            // same meta, so the picker is never left empty; a failed query with a null result
            // takes this path too.
            ArrayList arrayList = new ArrayList();
            arrayList.add(this.meta);
            this.picker.setData(arrayList);
            return;
        }
        this.picker.setData(list);
    }
}
