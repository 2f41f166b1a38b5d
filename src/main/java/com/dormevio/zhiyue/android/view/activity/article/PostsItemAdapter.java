/*
 * Binds one mixed feed item in the article posts list. It stamps the item's position and origin,
 * then hands it to FeedItemViewHelper with options kept on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class PostsItemAdapter extends DefaultViewBinder<MixFeedItemBvo> {

    final ArticlePostsListActivity activity;

    PostsItemAdapter(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, final MixFeedItemBvo item, ItemAdapterBase.BindInfo info) {

        // The options are created on the first bind with pinning shown, then reused for every
        // later item.
        if (activity.listAdapter == null) {
            activity.listAdapter = new FeedItemViewHelper.FeedItemOptions();
            activity.listAdapter.setShowPin(true);
        }
        // Without bind info the item is treated as position 0.
        if (info != null) {
            item.setPostion(info.getPosition());
        } else {
            item.setPostion(0);
        }
        item.setFrom("from_article_posts");
        new FeedItemViewHelper(activity).bindItem(view, item, info, activity.listAdapter);
    }
}
