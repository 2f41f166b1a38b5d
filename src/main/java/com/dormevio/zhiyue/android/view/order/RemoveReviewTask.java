/*
 * Removes one review of a product through the placed-order manager and stores the returned
 * ActionMessage. Any exception leaves query rather than being stored.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RemoveReviewTask extends AsyncQueryTask<ActionMessage> {
				
				final TaskHost host;
				final String productId; 
				final String reviewId;
				
				RemoveReviewTask(TaskHost host, String productId, String reviewId) {
					this.host = host;
					this.productId = productId;
					this.reviewId = reviewId; 
				}
				
				@Override
				protected void query(QueryResult queryResult) throws Exception {
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().removeReview(productId, reviewId);
				}
			}
