/*
 * Loads the list of cancel reasons from the placed-order manager; any exception leaves query
 * uncaught.
 */
package com.dormevio.zhiyue.android.view.order;

import java.util.List;

class CancelReasonsTask extends AsyncQueryTask<List<String>> {

		final TaskHost host;

		CancelReasonsTask(TaskHost host) {
			this.host = host;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().getCancelReasons();
		}

	}
