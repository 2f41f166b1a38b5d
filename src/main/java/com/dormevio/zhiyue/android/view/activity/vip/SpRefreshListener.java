/*
 * Forwards each pull-to-refresh gesture on the collected-item ListView to
 * MyCollectedSpFragment.reload, holding no state beyond the fragment reference.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SpRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyCollectedSpFragment fragment;
    SpRefreshListener(MyCollectedSpFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.reload();
    }
}
