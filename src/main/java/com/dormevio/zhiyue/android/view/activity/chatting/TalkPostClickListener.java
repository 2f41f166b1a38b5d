/*
 * Opens the article of the chat's linked post when the post card is tapped. It uses the app-wide
 * share setting and the article id captured when the card was filled.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostDataItem;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TalkPostClickListener implements View.OnClickListener {

	final TalkPostCallback callback;
	final TalkPostDataItem item;

	TalkPostClickListener(TalkPostCallback callback, TalkPostDataItem item) {
		this.callback = callback;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		new ArticleOpener(callback.activity, ZhiyueApplication.getInstance().isShareEnabled())
				.openLinkWithOptions(item.getArticleId(), false, 1, 0, false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
