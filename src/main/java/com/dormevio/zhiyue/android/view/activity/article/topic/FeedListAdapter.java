package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Picks a layout for each feed item and creates holders through FeedItemViewHelper.
 */
class FeedListAdapter extends LoadMoreAdapter {
    TopicPageController owner;

    FeedListAdapter(TopicPageController owner, Activity activity,
                    LoadMoreListView listView, View header, ItemAdapterBase.ItemBinder itemBinder,
                    ListCallback listCallback) {
        super(activity, listView, header, itemBinder, listCallback);
        this.owner = owner;

    }

    @Override
    protected int getLayoutId(Object data) {

        // Every list element must be a MixFeedItemBvo, or this cast throws.
        return getLayoutResId((MixFeedItemBvo) data);
    }

    protected int getLayoutResId(MixFeedItemBvo data) {
        // A null item gets the invalid-item layout instead of failing.
        return data != null ? FeedItemViewHelper.layoutForItem(data,
                true) : R.layout.feed_item_invalid;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolderForLayout(View contentView, int layoutResId) {
        return new FeedItemViewHelper(
                owner.activity).createViewHolder(contentView,
                layoutResId);
    }
}
