/*
 * After a gallery phone call is recorded successfully, adds one to the meta count of
 * presenter.shopInfo. It then writes the new value into text_shop_phone_call_count with the
 * called_count_plus format.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class ShopPhoneCallResultCallback implements CallAction.CallActionListener {

	final ShopPhoneCallConfirmListener parent;

	ShopPhoneCallResultCallback(ShopPhoneCallConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void handle(Exception ex, ActionMessage msg) {
		// An exception or a null message leaves the count alone; on success, a count of 4 becomes
		// 5 and the view shows 5.
		if (ex == null && msg != null) {
			// 成功之后，拨打电话次数加1
			parent.parent.presenter.shopInfo.getMeta().setTimes(
					parent.parent.presenter.shopInfo.getMeta().getTimes() + 1);
			((TextView) parent.parent.presenter.activity
					.findViewById(R.id.text_shop_phone_call_count))
					.setText(String.format(
							parent.parent.presenter.activity
									.getString(R.string.called_count_plus),
							parent.parent.presenter.shopInfo.getMeta()
									.getTimes()));
		}
	}
}
