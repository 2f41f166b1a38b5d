/*
 * Records statistics for one card when an article-type switch is handled, using the card's own
 * data rather than the call's arguments. It first sets the current statistic channel from the
 * card's clip meta according to sourceType. Then, if the card wraps a mixed-feed article, it
 * builds a feed task from the adapter's link listener and pinned count and tracks it.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.commen.EmptyTypeSwitchHandle;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

class ArticleOpenHandler extends EmptyTypeSwitchHandle {
	final SecondHandAdapter holder;
	final CardMetaAtom cardAtom;
	final int sourceType;
	final int position;

	ArticleOpenHandler(SecondHandAdapter adapter, CardMetaAtom atom, int sourceType, int position) {
		holder = adapter;
		cardAtom = atom;
		this.sourceType = sourceType;
		this.position = position;
	}

	@Override
	public void articleHandle(VoArticleDetail vo, ClipMeta c, FeedInfoBvo f) {
		if (cardAtom.getClip() != null
				&& cardAtom.getClip().getMeta() != null) {
			// A sourceType of 2 records the clip item under "article_top" and 0 records it under
			// "cl_list"; any other value, or a card without clip meta, leaves the current channel
			// unchanged.
			if (sourceType == 2) {
				ZhiyueApplication.sharedApp.getDataStatistic().setCurrentCl(
						"article_top",
						cardAtom.getClip().getMeta().getItemId());

			} else if (sourceType == 0) {
				ZhiyueApplication.sharedApp.getDataStatistic().setCurrentCl(
						"cl_list",
						cardAtom.getClip().getMeta().getItemId());
			}
		}

		if (cardAtom.getMixFeedItemBvo() != null
				&& cardAtom.getMixFeedItemBvo().getArticle() != null) {
			VoArticleDetail article = cardAtom.getMixFeedItemBvo()
					.getArticle();
			// A missing area description sends an empty area id to the feed task instead of null.
			String areaid = "";
			if (cardAtom.getMixFeedItemBvo().getAreaDesc() == null) {
				areaid = "";
			} else {
				areaid = cardAtom.getMixFeedItemBvo().getAreaDesc()
						.getAreaId();
			}
			// The pin flag is true only for a pin value above zero, and the position is the one
			// fixed at construction.
			EventTracker.track(ArticleNavigator.createFeedTask(article.getId(), holder.linkListener,
					article.getPin() > 0, holder.pinnedCount, position,
					ActionRecords.detailKind(article), areaid));
		}
	}
}
