/*
 * Menu action registered under the key "articleDetail" that opens the link held in its first
 * argument inside the given activity. execute records a tracking event and then hands the link to
 * ArticleOpener; a blank link makes it do nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

public class ArticleDetailMenuItem extends MenuAction {
	/**
	 * Passed to the MenuAction constructor as this item's order value, together with the key
	 * "articleDetail".
	 */
	static int order = 1;

	Activity activity;

	public ArticleDetailMenuItem(Activity activity) {
		super("articleDetail", order);
		this.activity = activity;
	}

	public String getLink() {
		return getArg(0);
	}

	@Override
	public void execute() {
		String url = getLink();
		if (StringUtils.isNotBlank(url)) {
			EventTracker.track(ActionRecords.record("0", url, 0,
					"SquareSearchResultActivity"));
			ArticleOpener opener = new ArticleOpener(activity, true);
			opener.openLinkWithMode(url, false, 1);
		}
	}

}
