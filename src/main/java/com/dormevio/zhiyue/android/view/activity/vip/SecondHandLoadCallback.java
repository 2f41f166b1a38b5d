/*
 * An adapter list callback that reloads the second-hand list. An items-updated event calls
 * loadData(false, false), and a load-more request calls loadData with true and the caller's clear
 * flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class SecondHandLoadCallback implements LoadMoreAdapter.ListCallback {
    final MySecondHandFragment fragment;

    SecondHandLoadCallback(MySecondHandFragment mySecondHandFragment) {
        this.fragment = mySecondHandFragment;
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        this.fragment.loadData(false, false);
    }

    @Override
    public void onLoadMore(boolean clear) {
        this.fragment.loadData(true, clear);
    }
}
