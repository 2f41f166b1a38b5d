/*
 * Opens the video preview screen for a feed row's video cover. It passes along the values captured
 * when the cover was built, and the call is wrapped in the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
	final MixFeedArticleHolder holder;
	final Context context;
	final String videoUrl;
	final String clipId;
	final String articleId;
	final int position;
	/**
	 * Holds the action kind the holder computed from the article. It is passed to the preview
	 * screen as its last argument.
	 */
	final ActionRecords.ActionKind callback;

	VideoClickListener(MixFeedArticleHolder holder, Context context, String videoUrl,
			String clipId, String articleId, int position, ActionRecords.ActionKind callback) {
		this.holder = holder;
		this.context = context;
		this.videoUrl = videoUrl;
		this.clipId = clipId;
		this.articleId = articleId;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// These values were fixed when the cover was built. A rebind creates a new cover view with
		// a new listener, so this one always opens the video it was made for.
		VideoPreviewActivity.startAndShare(context, videoUrl, clipId, articleId,
				position, callback);
		NBSEventTraceEngine.onClickEventExit();
	}

}
