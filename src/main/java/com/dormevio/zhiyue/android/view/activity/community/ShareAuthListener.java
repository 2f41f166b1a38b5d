/*
 * Tencent UI listener: both completion and cancellation call recordShareSuccess with "5", while an
 * error shows only its message as a toast, and only when that message is non-null and non-blank.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareAuthListener implements IUiListener {
	
	final CommunityActions owner;

	ShareAuthListener(CommunityActions owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Object o) {
		owner.recordShareSuccess(

		"5");
	}

	@Override
	public void onError(UiError uiError) {
		if (uiError != null && StringUtils.isNotBlank(uiError.errorMessage))
			ToastUtils.show(owner.context, uiError.errorMessage);
	}

	@Override
	public void onCancel() {
		owner.recordShareSuccess(

		"5");
	}
}
