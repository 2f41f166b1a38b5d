/*
 * Confirms a refund for an order through the placed-order manager and stores the returned
 * ActionMessage; any exception leaves query.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RefundConfirmTask extends AsyncQueryTask<ActionMessage> {
		
		final TaskHost host;
		final String orderId;
		
		RefundConfirmTask(TaskHost host, String orderId) {
			this.host = host;
			this.orderId = orderId;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception {
			queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().refundConfirm(orderId);
		}

	}
