/*
 * Applies a subjects query result to the subjects activity. The list shows loading when the query
 * starts. When it ends, refresh stops and either the failure view or the new items are shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handler to receive result.
 */
class SubjectsQueryCallback implements AsyncQueryTask.QueryCallback
{
    final OtherProfileSubjectsActivity activity;


    SubjectsQueryCallback(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBegin() {
        activity.listView.setLoadingData();
    }


    public void onResult(Exception e, ItemTypeMetas ret, int count) {
        activity.adapter.stopRefresh();

        if (e != null || ret == null) {
            activity.loadFailView.setState(View.VISIBLE, false);
            // The toast is the failure text followed by the exception message, or nothing more
            // when only the result was missing.
            ToastUtils.show(activity.getActivity(), activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
            return;
        }

        activity.loadFailView.setState(View.GONE, false);

        activity.adapter.setData(ret.getItems());

        boolean hasItems = ret.getItems() != null && ret.getItems().size() > 0;
        // Any positive next cursor means more pages, but it is applied only when items came back.
        // An empty page shows the no-data and empty views instead.
        boolean hasMore = ret.getLongNext() > 0;

        if (!hasItems) {
            activity.adapter.showNoData("");
            activity.setEmptyViewVisibility(View.VISIBLE);
        } else {
            activity.adapter.setHasMore(hasMore);
            activity.setEmptyViewVisibility(View.GONE);
        }
    }


    @Override
    public void handle(Exception e, Object o, int action) {
        onResult(e, (ItemTypeMetas) o, action);
    }


}
