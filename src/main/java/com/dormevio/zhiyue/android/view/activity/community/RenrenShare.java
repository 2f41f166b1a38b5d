/*
 * Renren share option, available only when the owner's vendors object exists and holds a Renren
 * vendor; choosing it calls shareToVendor with that tag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.model.meta.user.Vender;

class RenrenShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	RenrenShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return owner.vendors != null
				&& owner.vendors.getVendor(Vender.RENREN_TAG) != null;
	}

	@Override
	public void onClick() {
		owner.shareToVendor(Vender.RENREN_TAG);
	}
}
