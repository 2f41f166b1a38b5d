/*
 * QQ share option, offered only while CommunityActions holds a non-blank userToken; onClick checks
 * the token again, so a token cleared after the list was built makes the click do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.StringUtils;

class QqShare implements CommunityActions.ShareOption {

	final CommunityActions owner;

	QqShare(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return StringUtils.isNotBlank(owner.userToken);
	}

	@Override
	public void onClick() {
		if (StringUtils.isNotBlank(owner.userToken)) {
			owner.shareToQQ();
		}
	}
}
