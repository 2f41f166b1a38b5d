/*
 * WeChat option that is always offered; it shares by calling shareToWeixin with true, the moments
 * case.
 */
package com.dormevio.zhiyue.android.view.activity.community;

class WechatMomentsShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	WechatMomentsShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void onClick() {
		owner.shareToWeixin(true);
	}
}
