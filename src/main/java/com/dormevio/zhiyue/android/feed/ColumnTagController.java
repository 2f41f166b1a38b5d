/*
 * Clickable span for the article title that follows the subject: a tap opens the article through
 * the holder, with the holder's feed item and action listener.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

/**
 * The article title after the subject: opens the article with the feed item.
 */
class ColumnTagController extends ClickableSpan {
	final MixFeedViewHolder holder;
	final Context context;
	final ArticleBvo article;

	ColumnTagController(MixFeedViewHolder holder, Context context, ArticleBvo article) {
		this.holder = holder;
		this.context = context;
		this.article = article;
	}

	@Override
	public void onClick(View widget) {
		holder.openArticle(context, holder.feedItem, article, false, holder.actionListener);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The district color and no underline keep the span looking like the title text, not like
		// a link.
		ds.setColor(context.getResources().getColor(R.color.iOS7_a__district));
		ds.setUnderlineText(false);
	}
}
