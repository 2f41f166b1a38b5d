/*
 * Turns cash payment on or off for an order through the defined-order manager. It stores the
 * returned ActionMessage or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderSetCashPayTask extends AsyncQueryTask<ActionMessage> {

		final TaskHost host;
		final String orderId;
		/**
		 * Forwarded unchanged to orderSetCashPay.
		 */
		final boolean payCash;
		
		OrderSetCashPayTask(TaskHost host, String orderId, boolean payCash) {
			this.host = host;
			this.orderId = orderId;
			this.payCash = payCash;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception {
			try {
				queryResult.result = host.zhiyueModel.getOrderManagers().getOrderDefinedListManager().orderSetCashPay(orderId, payCash);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}

	}
