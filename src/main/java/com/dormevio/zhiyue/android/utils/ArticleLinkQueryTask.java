/*
 * Runs inside AsyncQueryTask: query fetches the article for the link through the opener, builds
 * it, and stores it with a count of 1, or 0 when the build gives null. Exceptions from fetching or
 * building leave query and are handled by AsyncQueryTask.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Loads the article that a link names and builds it for showing; the callback gets it.
 */
class ArticleLinkQueryTask extends AsyncQueryTask<Article> {
	final ArticleOpener opener;
	final String link;
	final boolean loadWhole;
	final int likeStatus;

	ArticleLinkQueryTask(ArticleOpener opener, String link, boolean loadWhole, int likeStatus) {
		this.opener = opener;
		this.link = link;
		this.loadWhole = loadWhole;
		this.likeStatus = likeStatus;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = opener.buildArticle(opener.fetchArticle(link, loadWhole, likeStatus));
		result.count = result.result == null ? 0 : 1;
	}
}
