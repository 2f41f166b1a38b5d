package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

/**
 * Sends list events back to ProfileUserAgreeFragment.loadData for its userId: load-more passes
 * true and an items update passes false. resetHeader and the data list are ignored.
 */
class UserFollowListListener implements LoadMoreAdapter.ListCallback {

    final ProfileUserAgreeFragment fragment;
    UserFollowListListener(ProfileUserAgreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean resetHeader) {
        fragment.loadData(fragment.userId, true);
    }

    @Override
    public void onItemsUpdated(List<Object> dataList) { fragment.loadData(fragment.userId, false);
    }
}
