/*
 * Opens the comment screen for a contribution when the action dispatcher reports on it. The item's
 * comments, user stats, ids, stats and blocked flag are copied into the launch together with the
 * owner's comment limit. The fallback path calls the same code, so both outcomes lead to the
 * comment screen.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleIntentUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

import java.util.List;

class CommentItemListener implements ActionDispatcher.ActionListener {

	final ContribListController owner;

	CommentItemListener(ContribListController owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object data) {
		ContribItem item = (ContribItem) data;
		List<ArticleComment> currentList = item.getComments();
		UserStat currUserInfo = item.getUserStat();
		String currArticleInfoId = item.getId();
		String currArticleInfoName = item.getItemId();
		ArticleStat currArticleStat = item.getStat();
		// Any nonzero blocked value counts as blocked.
		boolean currArticleInfoBlocked = item.getBlocked() != 0;
		ArticleIntentUtils.startCommentActivity((Activity) owner.pageContext.context, currentList, currUserInfo,
				currArticleInfoId, currArticleInfoName, currArticleStat, currArticleInfoBlocked,
				owner.commentLimit);
	}

	@Override
	public void onFallback(Object data) {
		onResult(data);
	}
}
