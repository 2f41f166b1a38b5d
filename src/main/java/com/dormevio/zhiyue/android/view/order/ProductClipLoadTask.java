/*
 * Loads product clips for a shop group, sorted and filtered by status. It runs either as a fresh
 * first load or as a further page that continues from the caller's current ProductClipMetas.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;

class ProductClipLoadTask extends AsyncQueryTask<ProductClipMetas> {

		final TaskHost host;
		final boolean refresh;
		final boolean clearFirst;
		final String shopId;
		final String groupId;
		final String sort;
		final String status;
		/**
		 * Read only on the non-refresh path, where it must be non-null because getNextStatus is
		 * called on it.
		 */
		final ProductClipMetas metas;

		ProductClipLoadTask(TaskHost host, boolean refresh, boolean clearFirst, String shopId, String groupId,
		                           String sort, String status, ProductClipMetas metas) {
			this.host = host;
			this.refresh = refresh;
			this.clearFirst = clearFirst;
			this.shopId = shopId;
			this.groupId = groupId;
			this.sort = sort;
			this.status = status;
			this.metas = metas;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			if (refresh) {
				if (clearFirst)
					host.zhiyueModel.getOrderManagers()
							.getProductClipManager().clear(shopId, groupId);
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getProductClipManager().loadNew(shopId, groupId, sort, null, status, "0");
				queryResult.count = queryResult.result == null ? 0
						: queryResult.result.size();
			} else {
				// The next page is keyed by metas.getNextStatus(), while a refresh passes "0" in
				// that slot. The count is the return value of loadMore, and the result is read
				// again from getItems afterwards.
				queryResult.count = host.zhiyueModel.getOrderManagers()
						.getProductClipManager().loadMore(shopId, groupId, sort, null, status, metas.getNextStatus());
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getProductClipManager().getItems(shopId, groupId);
			}
		}

	}
