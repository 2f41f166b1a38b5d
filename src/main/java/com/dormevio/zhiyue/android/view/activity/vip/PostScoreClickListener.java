/*
 * Handles a tap on the score ding view by calling dingArticle on the posts activity with false,
 * the counterpart of the member path that passes true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostScoreClickListener implements View.OnClickListener {
	final PostItemBinder binder;
	final ArticleBvo article;

	PostScoreClickListener(PostItemBinder postItemBinder, ArticleBvo data) {
		binder = postItemBinder;
		article = data;
	}

	@Override
	public void onClick(View v) {NBSEventTraceEngine.onClickEventEnter(v, this);
		binder.activity.dingArticle(article, false);
		NBSEventTraceEngine.onClickEventExit();}
}
