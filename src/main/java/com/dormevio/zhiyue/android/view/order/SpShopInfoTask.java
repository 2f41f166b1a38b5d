/*
 * Loads the SpItem for one shop id from the placed-order manager; exceptions leave query uncaught.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

class SpShopInfoTask extends AsyncQueryTask<SpItem> {

		final TaskHost host;
		final String shopId;
		
		SpShopInfoTask(TaskHost host, String shopId) {
			this.host = host;
			this.shopId = shopId;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception  {
			queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().getSpShopInfo(shopId);
		}
		
	}
