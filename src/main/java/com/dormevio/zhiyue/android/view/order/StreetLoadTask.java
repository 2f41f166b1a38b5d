/*
 * Loads StreetMeta items of a given type, either as a fresh load or as a further page. A fresh
 * load also passes any counts it carries to the app counts manager for the current user.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;

class StreetLoadTask extends AsyncQueryTask<StreetMeta> {

		final TaskHost host;
		final boolean refresh;
		final boolean clearFirst;
		final String type;
		final String sort;
		final ApiCachePolicy.ApiSource filter;
		final boolean flag;

		StreetLoadTask(TaskHost host, boolean refresh, boolean clearFirst, String type, String sort, ApiCachePolicy.ApiSource filter, boolean flag) {
			this.host = host;
			this.refresh = refresh;
			this.clearFirst = clearFirst;
			this.type = type;
			this.sort = sort;
			this.filter = filter;
			this.flag = flag;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			if (refresh) {
				// clear runs only when refresh and clearFirst are both true, and clearFirst is
				// also passed on to loadNew.
				if (clearFirst)
					host.zhiyueModel.getOrderManagers().getStreetManager()
							.clear(type);
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getStreetManager().loadNew(type, "20", sort, clearFirst, filter, flag);
				if (queryResult.result != null && queryResult.result.getCounts() != null) {
					host.zhiyueModel.getAppCountsManager().resetNewAppCounts(host.zhiyueModel.getUserId(), queryResult.result.getCounts());
				}
				// A null result or a null product list gives 0; otherwise the count is the size of
				// the product list.
				queryResult.count = queryResult.result == null
						|| queryResult.result.getProducts() == null ? 0
						: queryResult.result.getProducts().size();
			} else {
				// The count is the return value of loadMore; after that, the result is read again
				// with getItems for the same type.
				queryResult.count = host.zhiyueModel.getOrderManagers()
						.getStreetManager().loadMore(type, "20", sort, filter, flag);
				queryResult.result = host.zhiyueModel.getOrderManagers()
						.getStreetManager().getItems(type);
			}
		}

	}
