/*
 * Handles a tap on a feed row's share button by converting the holder's current article and
 * opening the share dialog for it.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
	final MixFeedArticleHolder holder;
	final Context context;

	ShareClickListener(MixFeedArticleHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// holder.article is read at click time, not at bind time. If buildArticle fails it returns
		// null, and shareArticle then shows nothing.
		holder.shareArticle(context, holder.buildArticle(holder.article));
		NBSEventTraceEngine.onClickEventExit();
	}

}
