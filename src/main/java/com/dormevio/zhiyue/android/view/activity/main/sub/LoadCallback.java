/*
 * Forwards the list adapter's events to the fragment's loadClip, always with the fixed "2"
 * argument. A load-more passes its refreshing flag through, while an item update always reloads
 * with false and true.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class LoadCallback implements LoadMoreAdapter.ListCallback {
    LoadCallback(GrabFragment host) {
        this.host = host;
    }
    final GrabFragment host;
    @Override
    public void onLoadMore(boolean refreshing) {
        this.host.loadClip("2", true, refreshing);
    }
    @Override
    public void onItemsUpdated(List<Object> data) {
        this.host.loadClip("2", false, true);
    }
}
