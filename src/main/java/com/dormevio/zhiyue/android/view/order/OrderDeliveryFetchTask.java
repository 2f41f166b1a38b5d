/*
 * Fetches delivery data for one order through the model, passing along a fetch policy, and stores
 * the OrderDeliveryMeta or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;

class OrderDeliveryFetchTask extends AsyncQueryTask<OrderDeliveryMeta> {
			
			final TaskHost host;
			/**
			 * Handed unchanged to getOrderDelivery as its first argument.
			 */
			final ApiCachePolicy.FetchPolicy callback;
			final String orderId;
			
			OrderDeliveryFetchTask(TaskHost host, ApiCachePolicy.FetchPolicy callback, String orderId) {
				this.host = host;
				this.callback = callback;
				this.orderId = orderId;
			}
			
			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					queryResult.result = host.zhiyueModel.getOrderDelivery(callback, orderId);
				} catch (Exception e) {
					queryResult.e = e;
				}
			}
			
		}
