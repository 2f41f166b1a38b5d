/*
 * Reacts to like events from community item views. A like error sends the user to the VIP login
 * screen for a result under the owner's vipRequestCode, and a like does nothing. An unlike
 * refreshes the rows and the footer, but only on the MYLIKE list.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class ItemActionListener implements CommunityItemView.LikeCallback {

	final ContribListController owner;

	ItemActionListener(ContribListController owner) {
		this.owner = owner;
	}

	@Override
	public void onLikeError(CommunityItem item) {
		VipLoginActivity.startForResultDefault((Activity) owner.pageContext.context,
				owner.vipRequestCode);
	}

	@Override
	public void onLiked() {
	}

	@Override
	public void onUnliked() {
		if (owner.contribType == ContribType.MYLIKE) {
			owner.adapter.notifyDataSetChanged();
			// The footer state is recomputed from the model's list, not the adapter's; if no list
			// is found, the footer is left as it is.
			ContribList list = owner.pageContext.getModel()
					.getContribManagers().getContribList(owner.contribType);
			if (list != null)
				owner.updateEmptyState(list);
		}
	}
}
