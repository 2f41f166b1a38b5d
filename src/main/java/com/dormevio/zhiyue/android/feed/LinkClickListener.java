/*
 * Opens an article's attached link in the in-app browser when its link card is tapped. The call is
 * wrapped in the tracing engine's enter and exit calls, and the link object is the one captured
 * when the card was bound.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {
	final MixFeedArticleHolder holder;
	final Context context;
	final ItemLink itemLink;

	LinkClickListener(MixFeedArticleHolder holder, Context context, ItemLink itemLink) {
		this.holder = holder;
		this.context = context;
		this.itemLink = itemLink;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The two false flags pass through to the launcher unchanged. Of the captured link, only
		// its URL is read here.
		BrowserLauncher.startBrowserUrl(
				context, itemLink.getLinkUrl(), false, false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
