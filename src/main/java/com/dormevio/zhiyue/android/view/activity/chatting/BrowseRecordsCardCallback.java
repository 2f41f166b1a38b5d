/*
 * Callback for the card's who-viewed-me query. It casts the result to WhoViewMeMeta and rebinds
 * the card without checking the exception, so a null result shows the zero count.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class BrowseRecordsCardCallback implements AsyncQueryTask.QueryCallback {

	final BrowseRecordsCard card;

	BrowseRecordsCardCallback(BrowseRecordsCard card) {
		this.card = card;
	}

	@Override
	public void handle(Exception ex, Object result, int count) {
		onCardLoaded(ex, (WhoViewMeMeta) result, count);
	}

	@Override
	public void onBegin() {
	}

	public void onCardLoaded(Exception ex, WhoViewMeMeta meta, int count) {
		card.bindData(meta);
	}

}
