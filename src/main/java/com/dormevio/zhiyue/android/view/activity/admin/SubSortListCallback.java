/*
 * Receives the second-level list for a chosen first-level entry and puts it into the adapter. When
 * that list is null or empty, the chosen entry itself is used as the single item.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

class SubSortListCallback implements AsyncQueryTask.QueryCallback<List<IdNameMeta>> {

    final SortPickerCallback picker;
    final ItemAdapterBase adapter;
    final IdNameMeta meta;

    /**
     * meta is the first-level entry whose children were requested, and it is the fallback item.
     */
    SubSortListCallback(SortPickerCallback picker, ItemAdapterBase adapter, IdNameMeta meta) {
        this.picker = picker;
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, List<IdNameMeta> result, int method) {
        onSubSortLoaded(ex, result);
    }

    /**
     * The exception is not checked, so a failed load is treated like an empty list.
     */
    public void onSubSortLoaded(Exception ex, List<IdNameMeta> sortList) {
        if (sortList == null || sortList.size() <= 0) {
            // 如果没有下级项，则下级采用上级
            List<IdNameMeta> idNameMetas = new ArrayList<IdNameMeta>();
            idNameMetas.add(meta);
            adapter.setData(idNameMetas);
            return;
        }

        adapter.setData(sortList);
    }

}
