/*
 * Click and like callback for an article row's agree button. A click asks LikeController, built
 * with the model shared through AppHolder, to like the row's article. The result comes back to
 * onLikeResult, which copies the agreed flag and the count into the holder's article and redraws
 * the button.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles the like of the row's article and shows the new state and count on the agree button.
 */
@NBSInstrumented
class AgreeClickListener implements View.OnClickListener, LikeManager.LikeCallback {
	final MixFeedArticleHolder holder;
	final Context context;
	final MixFeedItemBvo mixFeedBvo;

	AgreeClickListener(MixFeedArticleHolder holder, Context context, MixFeedItemBvo mixFeedBvo) {
		this.holder = holder;
		this.context = context;
		this.mixFeedBvo = mixFeedBvo;
	}

	@Override
	public void onClick(View view) {
		// The trace enter and exit calls bracket the handler body.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Article article = holder.buildArticle(holder.article);
		new LikeController(context, null, AppHolder.zhiyueModel).like(article, false, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onLikeResult(boolean agreed, LikeResult result, Article article) {
		// The result can arrive after the row has lost its article; then nothing is updated.
		if (holder.article == null) {
			return;
		}
		holder.article.setAgreed(agreed);
		// The count is copied only when the returned article has stats; otherwise the old count
		// stays.
		if (article.getStat() != null) {
			holder.article.getStat().setAgrees(article.getStat().getAgrees());
		}
		holder.setupAgreeButton(context, mixFeedBvo);
	}
}
