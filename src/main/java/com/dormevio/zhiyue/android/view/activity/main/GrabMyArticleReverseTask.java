/*
 * Runs the host model's grabMyArticleReverse call as an asynchronous query and leaves the result
 * handle untouched, so only the call's side effect matters.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabMyArticleReverseTask extends AsyncQueryTask<Boolean> {
	final FeedPageFactory host;

	GrabMyArticleReverseTask(FeedPageFactory host) {
		this.host = host;
	}

	@Override
	protected void query(AsyncQueryTask<Boolean>.QueryResult handle) throws Exception {
		host.zhiyueModel.getMyArticleReverseManager().grabMyArticleReverse();
	}
}
