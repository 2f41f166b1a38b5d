/*
 * Handles a chosen share vendor by storing the content as the owner's pendingShare and starting
 * vendor binding. The owner's onActivityResult later hands that pending share to
 * CommunityActions.handleBindResult.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;

class ShareRequestListener implements CommunityActions.CommunityActionListener {

	final ContribListController owner;

	ShareRequestListener(ContribListController owner) {
		this.owner = owner;
	}

	@Override
	public void onShareSelected(ShareContent shareContent,
			String vendor) {
		owner.pendingShare = shareContent;
		CommunityActions.startVendorBinding((Activity) owner.pageContext.context, vendor,
				owner.commentRequestCode, owner.shareRequestCode, owner.editRequestCode);
	}
}
