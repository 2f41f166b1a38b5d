/*
 * Click listener for a feed row. Each click passes the captured holder's openArticle the context,
 * the feed item, the topic item's article, false and the holder's action listener.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Row click: opens the subject's article with the feed item and the row's options.
 */
@NBSInstrumented
class LoadMoreCallback implements View.OnClickListener {
	final MixFeedViewHolder holder;
	final Context context;
	final MixFeedItemBvo mixFeedItemBvo;
	final TopicListBean item;

	LoadMoreCallback(MixFeedViewHolder holder, Context context, MixFeedItemBvo mixFeedItemBvo,
			TopicListBean item) {
		this.holder = holder;
		this.context = context;
		this.mixFeedItemBvo = mixFeedItemBvo;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// This call and the exit call below bracket the handler so the tracing agent records this
		// click.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The article is read from item at click time, so item must be non-null when the row is
		// clicked.
		holder.openArticle(context, mixFeedItemBvo, item.getArticleBvo(), false,
				holder.actionListener);
		NBSEventTraceEngine.onClickEventExit();
	}
}
