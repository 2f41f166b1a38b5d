/*
 * Handles the result of the async grab-list query. It stops the adapter's refresh indicator, then
 * either shows a failure toast or pushes the returned items into the adapter. After that it
 * toggles the empty view and the has-more flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabLoadCallback implements AsyncQueryTask.QueryCallback {
    final MyGrabFragment fragment;

    GrabLoadCallback(MyGrabFragment myGrabFragment) {
        this.fragment = myGrabFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int num) {
        onLoaded(exception, (GrabArticleMetas) result, num);
    }

    public void onLoaded(Exception exception, GrabArticleMetas grabArticleMetas, int num) {
        boolean hasMore = false;
        // Refresh is stopped first, so the indicator ends on failure as well as success.
        this.fragment.grabAdapter.stopRefresh();
        if (exception != null || grabArticleMetas == null) {
            // A null result with no exception shows the failure text with nothing appended.
            ToastUtils.show(this.fragment.activity, this.fragment.activity.getString(R.string.get_fail) + (exception != null ? exception.getMessage() : ""));
            return;
        }
        this.fragment.grabAdapter.setData(grabArticleMetas.getItems());
        boolean hasItems = grabArticleMetas.getItems() != null && grabArticleMetas.getItems().size() > 0;
        // Paging continues unless the next marker equals the string "-1".
        if (!StringUtils.equals(grabArticleMetas.getNext(), String.valueOf(-1))) {
            hasMore = true;
        }
        // setHasMore is only called when items exist. An empty page instead shows the empty view
        // and calls the fragment's setEmpty.
        if (hasItems) {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.grabAdapter.setHasMore(hasMore);
            return;
        }
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.setEmpty();
    }
}
