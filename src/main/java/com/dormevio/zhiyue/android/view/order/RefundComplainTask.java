/*
 * Files a refund complaint with a reason for an order through the placed-order manager and stores
 * the ActionMessage. Exceptions are not caught and leave query.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RefundComplainTask extends AsyncQueryTask<ActionMessage> {
		
		final TaskHost host;
		final String orderId;
		final String reason;
		
		RefundComplainTask(TaskHost host, String orderId, String reason) {
			this.host = host;
			this.orderId = orderId;
			this.reason = reason;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception {
			queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().refundComplain(orderId, reason);
		}

	}
