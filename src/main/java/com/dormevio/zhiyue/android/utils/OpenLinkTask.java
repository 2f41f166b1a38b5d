/*
 * Fetches an article on a background thread through opener.fetchArticle, then on the main thread
 * either opens it with openArticleFull or shows a failure toast. Any exception during the fetch
 * becomes a null result, so the user sees the same toast whether the fetch threw or returned null.
 * Nothing is shown once the opener's activity is finishing.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

/**
 * Loads the article that a link names and opens it; a failed load is told to the user.
 */
class OpenLinkTask extends AsyncTask<Void, Void, VoArticleDetail> {
	final ArticleOpener opener;
	final String link;
	final boolean loadWhole;
	final int action;
	final boolean hideShare;
	final int position;

	/**
	 * The article screen takes no like status or scroll request, so likeStatus and autoScroll
	 * are not kept.
	 */
	OpenLinkTask(ArticleOpener opener, String link, boolean loadWhole, int likeStatus, int action,
			boolean hideShare, boolean autoScroll, int position) {
		this.opener = opener;
		this.link = link;
		this.loadWhole = loadWhole;
		this.action = action;
		this.hideShare = hideShare;
		this.position = position;
	}

	@Override
	protected VoArticleDetail doInBackground(Void... params) {
		try {
			return opener.fetchArticle(link, loadWhole);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(VoArticleDetail article) {
		// Checked first, so no toast or screen is started for an activity that is closing.
		if (opener.activity.isFinishing())
			return;
		if (article == null) {
			ToastUtils.show(opener.activity, "文章加载失败");
			return;
		}
		// The fourth argument is always false here, and position is the value given to the
		// constructor.
		opener.openArticleFull(article, action, hideShare, false, position);
	}
}
