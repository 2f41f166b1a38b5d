/*
 * Posts a product review for an order. The task first uploads the given image paths through the
 * host, then passes what uploadImages returns to addReview along with the text and the rating.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.List;

class AddReviewTask extends AsyncQueryTask<ActionMessage> {
				
				final TaskHost host;
				final String productId;
				final String orderId;
				final String content;
				final List imagePaths;
				final int rating;
				
				AddReviewTask(TaskHost host, String productId, String orderId, String content, List imagePaths, int rating) {
					this.host = host;
					this.productId = productId;
					this.orderId = orderId;
					this.content = content;
					this.imagePaths = imagePaths;
					this.rating = rating;
				}

				@Override
				protected void query(QueryResult queryResult) throws Exception {
					// Java evaluates uploadImages before addReview is invoked, so an upload
					// failure throws out of query and no review is posted. Nothing in this method
					// catches that exception.
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderPlacedListManager().addReview(productId, orderId, content, host.uploadImages(imagePaths), rating);
				}
			}
