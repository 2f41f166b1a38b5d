/*
 * Despite its name, this binds one hot-article feed item to its row view rather than handling
 * clicks. It tags subject articles with the activity's clip id and creates the activity's shared
 * feed options once, with dynamic and pin display turned on. It also records the row position and
 * the source, then leaves drawing to FeedItemViewHelper. Null items are skipped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class HotArticleItemClickListener implements ItemAdapterBase.ItemBinder<MixFeedItemBvo> {

	final HotArticlesActivity activity;

	HotArticleItemClickListener(HotArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View v, MixFeedItemBvo data, ItemAdapterBase.BindInfo tag) {
		if (data != null) {
			if (data.getType().equals("subjectArticle")) {
				data.getSubject().setClipId(activity.clipId);
			}
			if (activity.feedItemOptions == null) {
				activity.feedItemOptions = new FeedItemViewHelper.FeedItemOptions();
				activity.feedItemOptions.setShowDynamic(true);
				activity.feedItemOptions.setShowPin(true);
			}
			// A row with no bind info is given position 0.
			data.setPostion(tag == null ? 0 : tag.getPosition());
            data.setFrom("hotArticle");
			FeedItemViewHelper helper = new FeedItemViewHelper(
					activity.getActivity());
			helper.bindItem(v, data, tag, activity.feedItemOptions);
		}
	}

}
