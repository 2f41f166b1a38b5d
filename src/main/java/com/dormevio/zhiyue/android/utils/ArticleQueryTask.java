/*
 * A link query that skips the whole-article load and always passes like status 1.
 */
package com.dormevio.zhiyue.android.utils;

class ArticleQueryTask extends ArticleLinkQueryTask {

	ArticleQueryTask(ArticleOpener opener, String link) {
		super(opener, link, false, 1);
	}
}
