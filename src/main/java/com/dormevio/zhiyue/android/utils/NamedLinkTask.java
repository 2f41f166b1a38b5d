/*
 * Opens a link with fixed settings: like status 1, action 0, share shown, no whole load, no scroll
 * and position 0. isOffline and title are not passed on.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Opens the article that the link names; the title only names it to the caller, and the
 * article's offline state is the opener's own.
 */
class NamedLinkTask extends OpenLinkTask {

	NamedLinkTask(ArticleOpener opener, String link, boolean isOffline, String title) {
		super(opener, link, false, 1, 0, false, false, 0);
	}
}
