/*
 * Submits a recommendation comment for a product through the model and stores the
 * ProductRecommendMeta or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;

class ProductRecommendCommitTask extends AsyncQueryTask<ProductRecommendMeta> {

		final TaskHost host;
		final String productId;
		final String comment;
		
		ProductRecommendCommitTask(TaskHost host, String productId, String comment) {
			this.host = host;
			this.productId = productId;
			this.comment = comment;
		}
		
		@Override
		protected void query(QueryResult queryResult) {
			try {
				queryResult.result = host.zhiyueModel.commitProductRecommend(productId, comment);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}

	}
