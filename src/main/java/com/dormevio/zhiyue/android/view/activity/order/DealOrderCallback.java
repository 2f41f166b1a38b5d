/*
 * Receives the result of the shop's confirm request that DealOrderClickListener sends. It shows
 * the header progress bar on begin and on completion hides it, enables the tapped view again and
 * dismisses the holder's dialog. It then reloads with a success notice or shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class DealOrderCallback implements OrderItemLoader.OrderActionCallback {
	final DealOrderClickListener parent;
	/**
	 * The view disabled by DealOrderClickListener, enabled again here on every result.
	 */
	final View v;

	DealOrderCallback(DealOrderClickListener parent, View v) {
		this.parent = parent;
		this.v = v;
	}

	@Override
	public void onBegin() {
		parent.adapter.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onOrderLoaded(Exception e, OrderOrderMeta meta) {
		// The progress bar, the button state and the dialog are all reset before the outcome is
		// checked, so no result leaves the screen stuck in a busy state.
		parent.adapter.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
		v.setEnabled(true);
		if (parent.adapter.dialog!=null) {
			parent.adapter.dialog.dismiss();
		}

		// The reply is itself an OrderOrderMeta, and its code of 0 with no exception marks
		// success.
		if (e == null && meta!=null && meta.getCode()==0) {
			parent.adapter.owner.changedCount++;
			parent.adapter.owner.loadOrders();
			parent.adapter.owner.noticeRes(R.string.order_confirmed_shop_text);
		} else {
			// The failure text is followed by the exception message and the reply message when
			// each is present.
			final String msg = parent.adapter.owner.getString(R.string.action_fail)+
					(e!=null?e.getMessage():"")+
					(meta!=null?meta.getMessage():"");
			parent.adapter.owner.notice(msg);
		}
	}
}
