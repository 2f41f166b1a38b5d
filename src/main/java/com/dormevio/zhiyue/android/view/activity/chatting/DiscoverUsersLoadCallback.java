/*
 * Handles the result of a DiscoverUsers query for DiscoverUserActivity: it shows the header
 * progress bar when the query begins, and on completion hides it, stops the list refresh, then
 * either fills the adapter and records whether more pages remain or shows a fetch-failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscoverUsersLoadCallback implements AsyncQueryTask.QueryCallback {
    final DiscoverUserActivity activity;

    DiscoverUsersLoadCallback(DiscoverUserActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handle(Exception e, Object res, int cnt) {
        onUsersLoaded(e, (DiscoverUsers) res, cnt);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onUsersLoaded(Exception error, DiscoverUsers result, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.userAdapter.stopRefresh();
        if (error == null && result != null) {
            activity.userAdapter.setData(result.getItems());
            // More pages remain unless next equals the string "-1"; for example next "-1" turns
            // load-more off, while next "20" leaves it on.
            boolean hasMore = !StringUtils.equals(result.getNext(), String.valueOf(-1));
            activity.userAdapter.setHasMore(hasMore);
        } else {
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.error_get_fail));
        }
    }
}
