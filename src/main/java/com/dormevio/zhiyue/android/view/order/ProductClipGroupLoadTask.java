/*
 * Loads product clips for one shop group, either as a fresh load or as a further page, and reports
 * how many items the load produced.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;

class ProductClipGroupLoadTask extends AsyncQueryTask<ProductClipMetas> {

		final TaskHost host;
		final boolean refresh;
		final boolean clearFirst;
		final String shopId;
		final String groupId;

		ProductClipGroupLoadTask(TaskHost host, boolean refresh, boolean clearFirst, String shopId, String groupId) {
			this.host = host;
			this.refresh = refresh;
			this.clearFirst = clearFirst;
			this.shopId = shopId;
			this.groupId = groupId;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			if (refresh) {
				// clear runs before loadGroupNew, and only when both refresh and clearFirst are
				// true.
				if (clearFirst)
					host.zhiyueModel.getOrderManagers()
							.getProductClipManager().clear(shopId, groupId);
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getProductClipManager().loadGroupNew(shopId, groupId);
				// A null result gives a count of 0.
				queryResult.count = queryResult.result == null ? 0
						: queryResult.result.size();
			} else {
				// The count is the return value of loadGroupMore; the result is then read again
				// from getGroupItems for the same shop and group.
				queryResult.count = host.zhiyueModel.getOrderManagers()
						.getProductClipManager().loadGroupMore(shopId, groupId);
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getProductClipManager().getGroupItems(shopId, groupId);
			}
		}

	}
