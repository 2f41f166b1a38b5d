/*
 * An OpenLinkTask whose constructor passes its arguments through and sets the last two to false
 * and 0.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * A commercial article is loaded whole.
 */
class TitledLinkTask extends OpenLinkTask {

	TitledLinkTask(ArticleOpener opener, String link, boolean isCommercial, int likeStatus,
			int action, boolean hideShare) {
		super(opener, link, isCommercial, likeStatus, action, hideShare, false, 0);
	}
}
