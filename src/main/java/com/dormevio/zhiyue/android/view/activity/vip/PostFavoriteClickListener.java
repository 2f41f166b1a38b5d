/*
 * Handles a tap on a post row's member-cancel view by calling the posts activity's updateDing with
 * the bound article and true for both flags; PostItemBinder attaches it among the ding controls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostFavoriteClickListener implements View.OnClickListener {
	final PostItemBinder binder;
	final ArticleBvo article;

	PostFavoriteClickListener(PostItemBinder postItemBinder, ArticleBvo data) {
		binder = postItemBinder;
		article = data;
	}

	@Override
	public void onClick(View v) {NBSEventTraceEngine.onClickEventEnter(v, this);
		binder.activity.updateDing(article, true, true);
		NBSEventTraceEngine.onClickEventExit();}
}
