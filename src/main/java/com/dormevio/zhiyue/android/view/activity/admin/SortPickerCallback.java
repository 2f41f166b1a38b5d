/*
 * Drives the two-level sort picker for the sale activity. When the popup binds its views, it
 * starts the first-level load. Choosing a first-level entry starts the load of that entry's
 * children. Each load pairs a query task with a callback that writes into the adapter the popup
 * supplies.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SortPickerCallback implements SortPopupWindow.SortPopupCallback {

    final SecondHandSaleTougaoActivity activity;

    /**
     * The activity is shared with both query types, which reach its secondHandManager through this
     * field.
     */
    SortPickerCallback(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindEmptyViews(final ItemAdapterBase adapter, final View emptyView, final View loadingView) {
        AsyncQueryTask.QueryCallback<List<IdNameMeta>> queryCallback = new SortListCallback(this, adapter, emptyView, loadingView);
        new SortListQuery(this).setCallback(queryCallback).execute();
    }

    @Override
    public void onPrimarySelected(final ItemAdapterBase adapter, final IdNameMeta enter) {
        AsyncQueryTask.QueryCallback<List<IdNameMeta>> querycallback = new SubSortListCallback(this, adapter, enter);
        new SubSortListQuery(this, enter).setCallback(querycallback).execute();
    }

}
