/*
 * Pull-to-refresh hook that the loader registers on the list; it reloads from the first page
 * unless a load-more is already running.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SelectAppLoader loader;

    RefreshListener(SelectAppLoader selectAppLoader) {
        this.loader = selectAppLoader;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!loader.isLoadingMore()) {
            // Passing true clears the stored pages, so the request starts again from the first
            // page.
            loader.loadPage(true);
        } else {
            // While a load-more is in progress the pull is only ended, by closing the refresh
            // indicator, and no reload is issued.
            loader.destroy();
        }
    }
}
