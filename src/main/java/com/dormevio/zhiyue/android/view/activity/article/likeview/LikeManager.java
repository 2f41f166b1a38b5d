/*
 * Sends an agree toggle for an article and reports the outcome. agreeArticle reads whether the
 * current user has already agreed and runs an AgreeArticleTask with that state and the source
 * page. It attaches a LikeResultHandler, which updates the optional LikeView and calls the
 * optional callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * @Description 文章点赞管理
 * 
 * 
 */
public class LikeManager {

	/**
	 * @Description 点赞结果回调
	 * 
	 *
	 */
	public interface LikeCallback {
		public void onBegin();
		public void onLikeResult(boolean agreed, LikeResult result, Article article);
	}
	
	ZhiyueModel zhiyueModel;
	LikeView likeCounter;
	Context context;
	LikeCallback listener;

	public LikeManager(Context context, ZhiyueModel zhiyueModel,
			LikeView likeCounter, LikeCallback listener) {
		super();
		this.zhiyueModel = zhiyueModel;
		this.likeCounter = likeCounter;
		this.context = context;
		this.listener = listener;
	}

	public void agreeArticle(Article article, String fromPage) {
		// A null article is ignored and no callback runs.
		if (article == null)
			return;

		String articleId = article.getId();
		boolean isAgreed = article.getUserStat().isAgreed();

		AgreeArticleTask task = new AgreeArticleTask(this, article, isAgreed, fromPage);
		task.setCallback(new LikeResultHandler(this, isAgreed, article)).execute();
	}
}
