/*
 * Handles a user dismissing a feed item. The item is dropped from the adapter's card link and the
 * list is redrawn at once. The dismissal is then reported to the app model with the item's dynamic
 * kid and a new KillFeedCallback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;

class FeedDismissCallback implements FeedItemViewHelper.FeedItemHandler {
    final SecondHandAdapter adapter;

    FeedDismissCallback(SecondHandAdapter secondHandAdapter) {
        this.adapter = secondHandAdapter;
    }

    @Override
    public void handleFeedItem(MixFeedItemBvo item) {
        adapter.cardData.getCardLink().removeAtom(item);
        adapter.notifyDataSetChanged();
        ZhiyueApplication.getInstance().getModel().userkillNewFeed(this, item.getDynamic().getKid(), new KillFeedCallback(this));
    }
}
