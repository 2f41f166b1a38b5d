/*
 * List adapter for the hot-articles screen. It picks a row layout for each item and builds the
 * matching view holder through FeedItemViewHelper, while LoadMoreAdapter supplies the list and
 * load-more handling.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class HotArticlesAdapter extends LoadMoreAdapter {

    final HotArticlesActivity activity;

    HotArticlesAdapter(HotArticlesActivity activity, Activity context, LoadMoreListView listView, View emptyView,
            ItemAdapterBase.ItemBinder itemBinder, ListCallback listCallback) {
        super(context, listView, emptyView, itemBinder, listCallback);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId(Object data) {
        // Routes the untyped call to the typed overload, so every item must be a MixFeedItemBvo or
        // null, or the cast fails.
        return getLayoutId((MixFeedItemBvo) data);
    }

    protected int getLayoutId(MixFeedItemBvo bvo) {
        // A null item gets the invalid-item layout instead of a feed layout.
        return bvo != null ? FeedItemViewHelper.layoutForItemFull(bvo, true, true, false) : R.layout.feed_item_invalid;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolderForLayout(View view, int layoutId) {
        // Each call creates a new FeedItemViewHelper for the activity to build the holder for the
        // chosen layout.
        return new FeedItemViewHelper(activity.getActivity()).createViewHolder(view, layoutId);
    }

}
