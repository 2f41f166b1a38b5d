package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Prepares each feed item with page state such as clip, sort and origin flags, then delegates the
 * binding to FeedItemViewHelper.
 */
class SubjectFeedItemListener extends DefaultViewBinder<MixFeedItemBvo> {
    TopicPageController owner;

    SubjectFeedItemListener(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void bind(View itemView,
                  MixFeedItemBvo data, ItemAdapterBase.BindInfo p) {
        if (data != null) {
            // getType() must not be null here, or equals throws. Only subject articles receive the
            // current clip id and sort.
            if (data.getType().equals("subjectArticle")) {
                data.getSubject().setClipId(owner.clipId);
                data.getSubject().setSort(owner.sort);
            }
            data.setShowComment(true);

            // The options object is created once and then shared by all later items of the owner.
            if (owner.feedItemOptions == null) {
                owner.feedItemOptions = new FeedItemViewHelper.FeedItemOptions();
                owner.feedItemOptions.setShowDynamic(true);
            }
            // Both branches are needed because recycled data objects may still carry a flag from
            // an earlier bind.
            if (owner.fromDing) {
                data.isFromDing = true;
            } else {
                data.isFromDing = false;
            }

            // With no bind info the item is recorded at position 0.
            data.setPostion(p != null ? p.getPosition() : 0);
            data.setFrom("hot");
            new FeedItemViewHelper(owner.activity).bindItem(itemView,
                    data, p, owner.feedItemOptions);
        }

    }
}
