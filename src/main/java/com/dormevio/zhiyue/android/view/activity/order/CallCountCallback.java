/*
 * Receives the result of CallAction.recordCall for two kinds of caller and, on success, adds one
 * to the meta call count and shows the new number. The constructor used fixes which caller it
 * serves: exactly one of callParent and parent is non-null.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class CallCountCallback implements CallAction.CallActionListener {

	final CallConfirmListener callParent;
	final OrderCallClickListener parent;

	CallCountCallback(CallConfirmListener callParent) {
		this.callParent = callParent;
		this.parent = null;
	}

	CallCountCallback(OrderCallClickListener parent) {
		this.callParent = null;
		this.parent = parent;
	}

	@Override
	public void handle(Exception ex, ActionMessage msg) {
		// The order path writes with called_count into the parent's own text view and makes it
		// visible. The shop path below looks up text_shop_phone_call_count and uses
		// called_count_plus.
		if (parent != null) {
			handleOrderCall(ex, msg);
			return;
		}
		// Any exception or a null message leaves the count unchanged; a count of 2 becomes 3 only
		// after a successful record.
		if (ex == null && msg != null) {
			// 成功之后，拨打电话次数加1
			callParent.clickParent.info.getMeta().setTimes(
					callParent.clickParent.info.getMeta().getTimes() + 1);
			((TextView) callParent.clickParent.presenter.activity
					.findViewById(R.id.text_shop_phone_call_count))
					.setText(String
							.format(callParent.clickParent.presenter.activity
									.getString(R.string.called_count_plus),
									callParent.clickParent.info.getMeta()
											.getTimes()));
		}
	}

	private void handleOrderCall(Exception e, ActionMessage msg) {
		if (e != null || msg == null) {
			return;
		}
		parent.meta.setTimes(parent.meta.getTimes() + 1);
		parent.callCountText.setText(String.format(
				parent.activity.getString(R.string.called_count),
				parent.meta.getTimes()));
		parent.callCountText.setVisibility(View.VISIBLE);
	}
}
