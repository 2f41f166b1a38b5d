/*
 * Receives the first-level sort list loaded by SortListQuery and fills the popup's adapter with
 * it. An error or an empty result shows the empty view instead.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SortListCallback implements AsyncQueryTask.QueryCallback<List<IdNameMeta>> {

    final SortPickerCallback picker;
    final ItemAdapterBase adapter;
    final View emptyView;
    final View loadingView;

    /**
     * The empty and loading views belong to the popup and are toggled only on the failure path.
     */
    SortListCallback(SortPickerCallback picker, ItemAdapterBase adapter, View emptyView, View loadingView) {
        this.picker = picker;
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, List<IdNameMeta> result, int method) {
        // The method code is ignored; every completed query goes through the same handling.
        onSortLoaded(ex, result);
    }

    public void onSortLoaded(Exception ex, List<IdNameMeta> sortList) {
        // An exception, a null list and an empty list are all treated alike: show the empty view
        // and hide the loading view.
        if (ex != null || sortList == null || sortList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }

        // On success only the adapter is updated, and the empty and loading views are left exactly
        // as they were.
        adapter.setData(sortList);
    }

}
