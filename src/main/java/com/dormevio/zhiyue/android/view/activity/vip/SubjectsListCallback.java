/*
 * Turns list events into subject loads for the viewed user. Load-more calls loadActivities with
 * true and the given reload flag, and item updates call it with both flags false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

/**
 * Callback to load more or refresh.
 */
class SubjectsListCallback implements LoadMoreAdapter.ListCallback
{
    final OtherProfileSubjectsActivity activity;


    SubjectsListCallback(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore(boolean reload) {
        activity.loadActivities(activity.userId, "subject", true, reload);
    }


    @Override
    public void onItemsUpdated(List<Object> itemBeans) {
        activity.loadActivities(activity.userId, "subject", false, false);
    }


}
