/*
 * Handles a tap on the rush checkbox of the product edit activity. With online pay enabled, it
 * shows or hides lay_rush to match the box. Without online pay, it shows a text dialog and
 * unchecks the box.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RushPayClickListener implements View.OnClickListener {

	final OrderProductDetailEditActivity editActivity;

	RushPayClickListener(OrderProductDetailEditActivity editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (editActivity.onlinePayEnable) {
			// 开通了在线支付
			if (editActivity.rushCheck.isChecked()) {
				editActivity.findViewById(R.id.lay_rush).setVisibility(
						View.VISIBLE);
			} else {
				editActivity.findViewById(R.id.lay_rush).setVisibility(View.GONE);
			}
		} else {
			// 没有开通在线支付
			CommonDialogs.showTextDialog(
					editActivity.getActivity(),
					editActivity.getLayoutInflater(),
					editActivity
							.getString(R.string.order_product_group_pay_online_notice_tilte),
					editActivity.getActivity().getString(
							R.string.order_product_rush_pay_online_notice),
					editActivity.getActivity().getString(
							R.string.msg_clear_confirm), editActivity
							.getActivity().getString(R.string.msg_clear_cancel),
					false, new ShopAccountClickListener(this), new ExitClickListener(this));
			// The box is unchecked right after the dialog is shown, so rush can't stay on without
			// online pay, whichever button is pressed. Both dialog listeners receive this listener
			// and reach the edit activity through it.
			editActivity.rushCheck.setChecked(false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
