package com.dormevio.zhiyue.android.view.activity.sp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CallHomeManager manager;

    RefreshListener(CallHomeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging before the reload, so a pull to refresh always starts from the first page.
        manager.page = 0;
        manager.reloadAll();
    }
}
