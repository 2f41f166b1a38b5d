/*
 * Click handler for the source label of a post row. It looks up the article's clip in the app clip
 * registry of the binder's activity and hands it to a ClipNavigator, built with a
 * GridMenuNavigator on the same activity, to dispatch by role.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostClipClickListener implements View.OnClickListener {
	final PostItemBinder binder;
	final ArticleBvo article;

	PostClipClickListener(PostItemBinder postItemBinder, ArticleBvo data) {
		binder = postItemBinder;
		article = data;
	}

	@Override
	public void onClick(View v) {NBSEventTraceEngine.onClickEventEnter(v, this);
		// The clip id comes from the article captured when the row was bound.
		ClipMeta clip = binder.activity.zhiyueModel.getAppClips().getClip(article.getClipId());
		new ClipNavigator(binder.activity.getActivity(), new GridMenuNavigator(binder.activity.getActivity()))
				.dispatchByRole(clip, true);
		NBSEventTraceEngine.onClickEventExit();}
}
