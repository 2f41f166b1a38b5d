/*
 * Click listener for an inline comment; it opens the article of the feed row the holder currently
 * shows.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Inline comment click: opens the row's article, where the comment is.
 */
@NBSInstrumented
class ShowClipTipTask implements View.OnClickListener {
	final MixFeedViewHolder holder;
	final CommentBvo comment;

	ShowClipTipTask(MixFeedViewHolder holder, CommentBvo comment) {
		this.holder = holder;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The feed item, article and action listener are read from the holder at click time, so a
		// recycled holder opens whatever row it is bound to then.
		holder.openArticle(view.getContext(), holder.feedItem, holder.article, false,
				holder.actionListener);
		NBSEventTraceEngine.onClickEventExit();
	}
}
