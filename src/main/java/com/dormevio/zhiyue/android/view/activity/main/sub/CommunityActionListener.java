/*
 * Like callbacks for community items: a like needs no list change, an unlike redraws the list only
 * in the MYLIKE list, and a like error sends the user to VIP login for a result.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItemView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class CommunityActionListener implements CommunityItemView.LikeCallback {

	final ArticleListController owner;

	CommunityActionListener(ArticleListController owner) {
		this.owner = owner;
	}

	@Override
	public void onLiked() {
	}

    @Override
	public void onUnliked() {
		// The footer is recomputed too, so a link left with zero items shows no-data.
		if (owner.listType == ContribType.MYLIKE) {
			owner.listAdapter.notifyDataSetChanged();
			owner.resetFooter(owner.listAdapter.getCardLink());
		}
	}

    @Override
	public void onLikeError(CommunityItem item) {
		VipLoginActivity.startForResultDefault((Activity) owner.host.context, owner.loginRequestCode);
	}
}
