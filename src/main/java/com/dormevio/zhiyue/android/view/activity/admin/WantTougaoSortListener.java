/*
 * Feeds data to the sort popup for the want activity. bindEmptyViews runs a query for the
 * top-level list, and picking a primary entry runs a query for that entry's sub-list. Each query
 * hands its result to a callback built with the given adapter and views.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class WantTougaoSortListener implements SortPopupWindow.SortPopupCallback {
    final SecondHandWantTougaoActivity activity;

    WantTougaoSortListener(SecondHandWantTougaoActivity secondHandWantTougaoActivity) {
        this.activity = secondHandWantTougaoActivity;
    }

    @Override
    public void bindEmptyViews(ItemAdapterBase adapter, View emptyView, View loadingView) {
        new WantTougaoSortListQuery(this).setCallback(new WantTougaoSortListCallback(this, adapter, emptyView, loadingView)).execute(new Void[0]);
    }

    @Override
    public void onPrimarySelected(ItemAdapterBase adapter, IdNameMeta meta) {
        new WantTougaoSubSortListQuery(this, meta).setCallback(new WantTougaoSubSortListCallback(this, adapter, meta)).execute(new Void[0]);
    }
}
