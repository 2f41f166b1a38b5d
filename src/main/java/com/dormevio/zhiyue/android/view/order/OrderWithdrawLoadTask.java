/*
 * Loads withdraw records for an account. A refresh fetches with loadNew; otherwise loadMore runs
 * and the manager's items are returned.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;

class OrderWithdrawLoadTask extends AsyncQueryTask<OrderWithdrawMetas> {

		final TaskHost host;
		final boolean refresh;
		final String accountId;

		OrderWithdrawLoadTask(TaskHost host, boolean refresh, String accountId) {
			this.host = host;
			this.refresh = refresh;
			this.accountId = accountId;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			if (refresh) {
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getOrderAccountManager().loadNew(accountId, -1, "50");
				// The count is the size of the new result, or 0 when the result is null.
				queryResult.count = queryResult.result == null ? 0
						: queryResult.result.size();
			} else {
				// On this path the count comes from loadMore, and the result is read only
				// afterwards, from getItems.
				queryResult.count = host.zhiyueModel.getOrderManagers()
						.getOrderAccountManager().loadMore(accountId, -1, "50");
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getOrderAccountManager().getItems(-1);
			}
		}

	}
