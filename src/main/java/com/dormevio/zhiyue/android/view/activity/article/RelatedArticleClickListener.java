/*
 * Handles a click on a related-article entry. It records a recommend action linking the current
 * article to the related one, then asks the activity's data loader to open the related article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.RelatedArticle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 相关文章单击监听器
 *
 */
@NBSInstrumented
class RelatedArticleClickListener implements View.OnClickListener {

	final ArticleActivityBase activity;

	final Article article;

	final RelatedArticle relatedArticle;

	RelatedArticleClickListener(ArticleActivityBase activity, Article article, RelatedArticle relatedArticle) {
		super();
		this.activity = activity;
		this.article = article;
		this.relatedArticle = relatedArticle;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The record pairs the current article's item id with the related article's id before
		// navigation starts.
		EventTracker.track(ActionRecords.build(article.getItemId(), relatedArticle.getId(), ActionRecords.ActionType.ARTICLE_RECOMMEND));
		// Navigation uses the related article's own id and action, not those of the article being
		// read.
		activity.dataLoader.openLinkWithOffset(relatedArticle.getId(), false, 1, relatedArticle.getAction());
		NBSEventTraceEngine.onClickEventExit();
	}
}
