/*
 * First step of calling a shop. On click, it shows a cancelable dialog whose content embeds the
 * owner phone and hands CallConfirmListener over as the button listener. Dialing and call
 * recording are left to that listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopCallClickListener implements View.OnClickListener {

	final OrderShopPresenter presenter;
	/**
	 * Shared with CallConfirmListener and CallCountCallback, which read the phone, order id and
	 * meta from it. The count they increment lives in this object's meta.
	 */
	final OrderShopInfo info;

	ShopCallClickListener(OrderShopPresenter presenter,
			OrderShopInfo info) {
		this.presenter = presenter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		CommonDialogs.showSimpleCancelableDialog(presenter.activity,
				presenter.activity.getLayoutInflater(),
				presenter.activity.getString(R.string.called_action_title),
				String.format(
						presenter.activity
								.getString(R.string.called_action_content),
						info.getOwnerPhone()),
				presenter.activity.getString(R.string.called_action), true,
				new CallConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
