/*
 * Handles a tap on the member ding view: a ding-clip member gets dingArticle with true, and anyone
 * else gets only a notice. The check reads the article captured at bind time.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostMemberClickListener implements View.OnClickListener {
	final PostItemBinder binder;
	final ArticleBvo article;

	PostMemberClickListener(PostItemBinder postItemBinder, ArticleBvo data) {
		binder = postItemBinder;
		article = data;
	}

	@Override
	public void onClick(View v) {NBSEventTraceEngine.onClickEventEnter(v, this);
		if (article.isDingClipMember())
			binder.activity.dingArticle(article, true);
		else
			binder.activity.showNotice("您还不是会员!");
		NBSEventTraceEngine.onClickEventExit();}
}
