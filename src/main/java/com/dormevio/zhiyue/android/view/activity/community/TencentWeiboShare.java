/*
 * Tencent Weibo share option, available only when the owner's vendors object exists and holds a
 * vendor for that tag; choosing it calls shareToVendor with the same tag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.model.meta.user.Vender;

class TencentWeiboShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	TencentWeiboShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return owner.vendors != null
				&& owner.vendors.getVendor(Vender.TENGXUN_WEIBO_TAG) != null;
	}

	@Override
	public void onClick() {
		owner.shareToVendor(Vender.TENGXUN_WEIBO_TAG);
	}
}
