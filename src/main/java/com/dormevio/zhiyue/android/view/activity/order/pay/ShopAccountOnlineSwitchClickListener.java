/*
 * Click handler for the online payment row. With no logged-in user it shows an unknown-error
 * message. When the user's phone is bound, it asks the loader to set online payment for the
 * screen's item to the opposite of its current state, and ShopAccountOnlineSwitchCallback takes
 * the reply. When no phone is bound, it shows a dialog whose button leads to phone binding.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ShopAccountOnlineSwitchClickListener implements View.OnClickListener {
	
	final ShopAccountPayModeActivity activity;

	ShopAccountOnlineSwitchClickListener(ShopAccountPayModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		User user = ((ZhiyueApplication) activity.getApplication()).getModel()
				.getUser();

		if (user == null) {
			activity.showMessageRes(R.string.error_unknown);
			return;
		}

		// A phone that StringUtils finds blank counts as unbound, so no request is sent and the
		// binding dialog is shown instead.
		if (StringUtils.isNotBlank(user.getPhone())) {
			new OrderItemLoader(((ZhiyueApplication) activity.getApplication())
					.getModel()).switchOnlinePay(activity.itemId, !activity.onlinePayEnabled,
					new ShopAccountOnlineSwitchCallback(this));
		} else {
			// The dialog's message is shop_create_bind_phone and its button text is
			// street_add_group_alert_btn; the button's click goes to
			// ShopAccountBindPhoneDialogListener.
			CommonDialogs.showCustomDialog(activity.getActivity(), activity
					.getLayoutInflater(), activity
					.getString(R.string.shop_create_bind_phone),
					"", activity
							.getString(R.string.street_add_group_alert_btn),
					false, false, new ShopAccountBindPhoneDialogListener(this));
		}
	}

}
