/*
 * Load-more list adapter for article posts that picks each row's layout from its feed item and
 * builds row holders through FeedItemViewHelper. Items are cast to MixFeedItemBvo, so every item
 * in the list must be that type.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class PostsListAdapter extends LoadMoreAdapter {
    final ArticlePostsListActivity activity;

    PostsListAdapter(final ArticlePostsListActivity activity, Activity context, LoadMoreListView listView,
                     View listEmpty, ItemAdapterBase.ItemBinder itemBinder, ListCallback listCallback) {
        super(context, listView, listEmpty, itemBinder, listCallback);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId(Object item) {
        return getItemTypeFor((MixFeedItemBvo) item);
    }

    protected int getItemTypeFor(MixFeedItemBvo item) {
        // The three flags are fixed, so the chosen layout depends only on the item.
        return FeedItemViewHelper.layoutForItemFull(item, false, true, false);
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolderForLayout(View view, int layoutId) {
        return new FeedItemViewHelper(activity).createViewHolder(view, layoutId);
    }
}
