/*
 * An OpenLinkTask with autoScroll false and position 0, with the other arguments passed on as
 * given.
 */
package com.dormevio.zhiyue.android.utils;

class LoadLinkTask extends OpenLinkTask {

	LoadLinkTask(ArticleOpener opener, String link, boolean loadWhole, int likeStatus, int action,
			boolean hideShare) {
		super(opener, link, loadWhole, likeStatus, action, hideShare, false, 0);
	}
}
