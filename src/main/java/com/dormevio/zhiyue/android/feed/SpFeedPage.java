/*
 * Click listener that opens a column by its clip id through the clip navigator.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the column ("来自 ...") that the row's article was posted in.
 */
@NBSInstrumented
class SpFeedPage implements View.OnClickListener {
	final MixFeedViewHolder holder;
	final String clipId;
	final Context context;

	SpFeedPage(MixFeedViewHolder holder, String clipId, Context context) {
		this.holder = holder;
		this.clipId = clipId;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The clip is looked up in the app's clip list through AppHolder's model each time the
		// view is clicked.
		ClipMeta clip = AppHolder.zhiyueModel.getAppClips().getClip(clipId);
		// context is cast to Activity, so the listener must be built with an Activity context, or
		// the click throws ClassCastException. The same context also builds the GridMenuNavigator.
		new ClipNavigator((Activity) context, new GridMenuNavigator(context)).dispatchByRole(clip, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
