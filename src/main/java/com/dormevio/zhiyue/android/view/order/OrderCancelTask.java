/*
 * Cancels an order through the placed-order manager, with a reason and a detail text, and stores
 * the returned ActionMessage. Exceptions are not caught here and leave query.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderCancelTask extends AsyncQueryTask<ActionMessage> {
		
		final TaskHost host;
		final String orderId;
		final String reason;
		final String detail;
		
		OrderCancelTask(TaskHost host, String orderId, String reason, String detail) {
			this.host = host;
			this.orderId = orderId;
			this.reason = reason;
			this.detail = detail;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception {
			queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().orderCancel(orderId, reason, detail);
		}

	}
