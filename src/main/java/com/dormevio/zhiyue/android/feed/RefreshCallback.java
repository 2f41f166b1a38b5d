/*
 * Click listener that reads holder.feedItem and holder.article on each click instead of capturing
 * them, so it opens whatever the holder was last bound to.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "More comments": opens the row's article with the feed item, where all comments are.
 */
@NBSInstrumented
class RefreshCallback implements View.OnClickListener {
	final MixFeedViewHolder holder;
	final Context context;

	RefreshCallback(MixFeedViewHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// This passes the same false flag and action listener as the row click; only where the
		// feed item and article come from differs.
		holder.openArticle(context, holder.feedItem, holder.article, false, holder.actionListener);
		NBSEventTraceEngine.onClickEventExit();
	}
}
