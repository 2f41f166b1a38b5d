/*
 * Click handler that asks the stored holder to open its article directly, with the call bracketed
 * by NetworkBench click-trace enter and exit events.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the row's article, where its comments are.
 */
@NBSInstrumented
class CommentClickListener implements View.OnClickListener {
	final MixFeedArticleHolder holder;
	final Context context;

	CommentClickListener(MixFeedArticleHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The article is read from the holder at click time, so a rebound holder opens whatever
		// article it carries now.
		holder.openArticleDirect(context, holder.article, false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
