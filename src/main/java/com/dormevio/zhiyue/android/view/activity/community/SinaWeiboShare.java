/*
 * Sina Weibo share option, available only when the owner's vendors object exists and holds a Sina
 * Weibo vendor; choosing it calls shareToVendor with that tag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.model.meta.user.Vender;

class SinaWeiboShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	SinaWeiboShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return owner.vendors != null
				&& owner.vendors.getVendor(Vender.SINA_WEIBO_TAG) != null;
	}

	@Override
	public void onClick() {
		owner.shareToVendor(Vender.SINA_WEIBO_TAG);
	}
}
