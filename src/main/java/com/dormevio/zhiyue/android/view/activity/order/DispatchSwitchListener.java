/*
 * Reacts to a SwitchView's on and off events by setting addressSwitch on the dispatching settings
 * activity and then refreshing its address views.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class DispatchSwitchListener implements SwitchView.OnSwitchListener {

	final DispatchingSettingActivity activity;

	DispatchSwitchListener(DispatchingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {// 开
		activity.addressSwitch.setState(true);
		activity.updateAddressViews();
	}

	@Override
	public void onSwitchOff() {// 关
		// While priceSwitch reports state 1, the address switch can't be turned off: a notice is
		// shown, the switch is set back on, and the address views are left as they were.
		if (activity.priceSwitch.getState() == 1) {
			activity.showNotice(activity.getString(R.string.dispatch_setting_notice));
			activity.addressSwitch.setState(true);
		} else {
			activity.addressSwitch.setState(false);
			activity.updateAddressViews();
		}
	}
}
