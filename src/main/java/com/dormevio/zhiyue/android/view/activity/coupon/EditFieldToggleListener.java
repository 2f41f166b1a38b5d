/*
 * Shows the validity period layout only while validTimeEverCheck is unchecked, and hides it while
 * that box is checked.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 根据勾选状态显示或隐藏有效期布局的监听函数
 */
class EditFieldToggleListener implements CompoundButton.OnCheckedChangeListener {
	final CouponDetailEditActivity activity;

	EditFieldToggleListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The state is read from validTimeEverCheck itself, not from isChecked, so the layout
		// follows that box whichever button fired.
		if (activity.validTimeEverCheck.isChecked()) {
			activity.validTimeLayout.setVisibility(View.GONE);
		} else {
			activity.validTimeLayout.setVisibility(View.VISIBLE);
		}
	}
}
