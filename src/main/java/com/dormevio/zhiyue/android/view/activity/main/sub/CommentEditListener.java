/*
 * Share choice handler: it records the chosen share so that
 * ArticleListController.handleActivityResult can build the share after vendor binding returns,
 * then starts binding with the controller's request codes.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class CommentEditListener implements CommunityActions.CommunityActionListener {

	final ArticleListController owner;

	CommentEditListener(ArticleListController owner) {
		this.owner = owner;
	}

    @Override
	public void onShareSelected(ShareContent share, String comment) {
		owner.shareTarget = share;
		CommunityActions.startVendorBinding((Activity) owner.host.context, comment, owner.articleRequestCode, owner.commentRequestCode,
				owner.shareRequestCode);
	}
}
