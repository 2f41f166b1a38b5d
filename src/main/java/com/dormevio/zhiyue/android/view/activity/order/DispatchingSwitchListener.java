/*
 * Keeps the price switch of DispatchingSettingActivity in step with a dispatching switch.
 * Switching on always turns the price switch on and refreshes the price views. Switching off is
 * refused with a notice while the address switch state is 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class DispatchingSwitchListener implements SwitchView.OnSwitchListener {
	final DispatchingSettingActivity owner;

	DispatchingSwitchListener(DispatchingSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchOn() {
		owner.priceSwitch.setState(true);
		owner.updatePriceViews();
	}

	@Override
	public void onSwitchOff() {
		// 检查提醒和冲突处理
		if (owner.addressSwitch.getState() == 1) {
			owner.showNotice(owner.getString(R.string.dispatch_setting_notice));
			// The price switch is forced back on and the price views are not refreshed, so they
			// keep their switched-on state.
			owner.priceSwitch.setState(true);
		} else {
			owner.priceSwitch.setState(false);
			owner.updatePriceViews();
		}
	}
}
