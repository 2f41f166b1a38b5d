/*
 * Fetches ProductReferMeta data for a shop and a start time through the model. It stores the
 * result or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;

class ProductReferTask extends AsyncQueryTask<ProductReferMeta> {

		final TaskHost host;
		final String shopId;
		final String startTime;

		ProductReferTask(TaskHost host, String shopId, String startTime) {
			this.host = host;
			this.shopId = shopId;
			this.startTime = startTime;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			try {
				queryResult.result = host.zhiyueModel.getProductRefer(shopId, startTime);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}
		
	}
