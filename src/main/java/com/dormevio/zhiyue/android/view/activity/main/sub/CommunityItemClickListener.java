/*
 * Action listener that opens the comment screen for a community item, passing its comments, stats,
 * ids, blocked state and the controller's comment mode; accepted and rejected actions behave
 * alike.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleIntentUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

import java.util.List;

class CommunityItemClickListener implements ActionDispatcher.ActionListener {

	final ArticleListController owner;

	CommunityItemClickListener(ArticleListController owner) {
		this.owner = owner;
	}

	@Override
	public void onAccept(Object data) {
		// data must be a CommunityItem, or the cast throws ClassCastException.
		CommunityItem communityItem = ((CommunityItem) data);
		List<ArticleComment> comments = communityItem.getComments();
		UserStat userStat = communityItem.getUserStat();
		String id = communityItem.getId();
		String itemId = communityItem.getItemId();
		ArticleStat articleStat = communityItem.getStat();
		// Any non-zero getBlocked value is passed as blocked true, and zero as false.
		ArticleIntentUtils.startCommentActivity((Activity) owner.host.context, comments, userStat, id, itemId, articleStat,
				(communityItem.getBlocked() != 0), owner.commentMode);
	}

	@Override
	public void onReject(Object data) {
		// A refused gate does the same as an accepted one.
		onAccept(data);
	}
}
