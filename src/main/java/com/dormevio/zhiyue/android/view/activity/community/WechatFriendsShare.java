/*
 * WeChat option that is always offered; it shares by calling shareToWeixin with false, the
 * non-moments case.
 */
package com.dormevio.zhiyue.android.view.activity.community;

class WechatFriendsShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	WechatFriendsShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void onClick() {
		owner.shareToWeixin(false);
	}
}
