/*
 * Turns online payment on or off for an order through the defined-order manager. It stores the
 * returned ActionMessage or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderSetOnlinePayTask extends AsyncQueryTask<ActionMessage> {
		final TaskHost host;
		final String orderId;
		/**
		 * Forwarded unchanged as the second argument of orderSetOnlinePay.
		 */
		final boolean payOnline;
		
		OrderSetOnlinePayTask(TaskHost host, String orderId, boolean payOnline) {
			this.host = host;
			this.orderId = orderId;
			this.payOnline = payOnline;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			try {
				queryResult.result = host.zhiyueModel.getOrderManagers().getOrderDefinedListManager().orderSetOnlinePay(orderId, payOnline);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}

	}
