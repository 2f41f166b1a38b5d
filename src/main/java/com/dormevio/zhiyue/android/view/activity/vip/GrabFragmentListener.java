/*
 * Forwards list adapter callbacks to the owning grab fragment's loadData. An items-updated event
 * loads with both flags false, and a load-more request passes true plus the caller's clear flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class GrabFragmentListener implements LoadMoreAdapter.ListCallback {
    final MyGrabFragment fragment;

    GrabFragmentListener(MyGrabFragment myGrabFragment) {
        this.fragment = myGrabFragment;
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        this.fragment.loadData(false, false);
    }

    @Override
    public void onLoadMore(boolean clearFirst) {
        this.fragment.loadData(true, clearFirst);
    }
}
