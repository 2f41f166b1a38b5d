/*
 * Turns the first-level sort query's outcome into picker data or the empty state. handle is the
 * AsyncQueryTask entry point and forwards to onSortLoaded, while onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class WantTougaoSortListCallback implements AsyncQueryTask.QueryCallback {
    final WantTougaoSortListener owner;
    final ItemAdapterBase pickerView;
    final View emptyView;
    final View loadingView;

    WantTougaoSortListCallback(WantTougaoSortListener owner, ItemAdapterBase pickerView, View emptyView, View loadingView) {
        this.owner = owner;
        this.pickerView = pickerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public void handle(Exception exc, Object result, int count) {
        // The raw result is cast to List without a type check; count is passed through but
        // onSortLoaded does not read it.
        onSortLoaded(exc, (List) result, count);
    }

    @Override
    public void onBegin() {
    }

    /**
     * An exception, null or empty list shows the empty view and hides loading. On data, only the
     * picker gets the list, and the loading view is not changed here.
     */
    public void onSortLoaded(Exception exc, List<IdNameMeta> list, int count) {
        if (exc != null || list == null || list.size() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            return;
        }
        this.pickerView.setData(list);
    }
}
