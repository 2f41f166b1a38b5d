/*
 * Applies one page of follow-list results to ProfileUserAgreeFragment. onBegin marks the list as
 * loading. handle stops the refresh, then replaces the data when refresh is true or appends it
 * otherwise. It stores the next cursor, sets whether more pages exist, and shows the empty view
 * when the list holds no items. A failed load or a null result toasts error_get_fail and leaves
 * the current data in place.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UserFollowLoadCallback implements AsyncQueryTask.QueryCallback<UserFollowMetaList> {

    final ProfileUserAgreeFragment fragment;
    final boolean refresh;
    UserFollowLoadCallback(ProfileUserAgreeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void handle(Exception e, UserFollowMetaList result, int backPress) {
        handleLoadResult(e, result, backPress);
    }

    @Override
    public void onBegin() {
        fragment.listView.setLoadingData();
    }

    public void handleLoadResult(Exception e, UserFollowMetaList result, int backPress) {
        // Results that arrive after the fragment has detached are dropped, because getString and
        // the views need an attached fragment.
        if (fragment.getActivity() == null || fragment == null || !fragment.isAdded())
            return;

        fragment.listController.stopRefresh();
        if (e != null || result == null) {
            ToastUtils
                    .show(fragment.getActivity(),
                            fragment.getString(R.string.error_get_fail));
            return;
        }
        if (refresh) {
            fragment.listController.setData(result.getItems());
        } else {
            fragment.listController.appendData(result.getItems());
        }

        fragment.nextCursor = result.getNext();

        // "-1" as the next cursor marks the last page
        boolean hasNext = !StringUtils.equals(result.getNext(), String.valueOf(-1));

        // For example, a next value of "-1" sets hasMore to false, while a value such as "20"
        // keeps loading enabled.
        fragment.listController.setHasMore(hasNext);

        // The count covers the whole list, so an empty appended page still keeps the empty view
        // hidden when earlier items exist.
        if (fragment.listController.getDataCount() <= 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

}
