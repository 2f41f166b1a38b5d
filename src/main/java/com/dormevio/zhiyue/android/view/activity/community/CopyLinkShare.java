/*
 * Share option that is always offered; choosing it calls CommunityActions.shareByEmail.
 */
package com.dormevio.zhiyue.android.view.activity.community;

class CopyLinkShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	CopyLinkShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void onClick() {
		owner.shareByEmail();
	}
}
