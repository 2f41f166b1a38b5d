/*
 * Hides the quantity limit layout while limitlessCheck is checked, and shows it otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 根据是否勾选不限数量显示或隐藏数量设置布局的监听函数
 */
class EndToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final CouponDetailEditActivity activity;

	EndToggleVisibilityListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads limitlessCheck directly instead of the isChecked argument, so the layout tracks
		// that box whichever button triggered the call.
		if (activity.limitlessCheck.isChecked()) {
			activity.limitLayout.setVisibility(View.GONE);
		} else {
			activity.limitLayout.setVisibility(View.VISIBLE);
		}
	}
}
