/*
 * Clickable span for an article title shown without a subject: a tap opens the article through the
 * holder, with the holder's feed item and action listener.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * A title with no subject: opens the article with the feed item.
 */
class AutoRefreshTask extends ClickableSpan {
	final MixFeedViewHolder holder;
	final Context context;
	final ArticleBvo article;
	final TopicListBean item;

	AutoRefreshTask(MixFeedViewHolder holder, Context context, ArticleBvo article, TopicListBean item) {
		this.holder = holder;
		this.context = context;
		this.article = article;
		this.item = item;
	}

	@Override
	public void onClick(View widget) {
		holder.openArticle(context, holder.feedItem, article, false, holder.actionListener);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Drawn in the district color without an underline, so the title looks like colored text
		// rather than a default link.
		ds.setColor(context.getResources().getColor(R.color.iOS7_a__district));
		ds.setUnderlineText(false);
	}
}
