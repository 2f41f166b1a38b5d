/*
 * Saves a delivery record for an order through the model. It stores the returned ActionMessage in
 * the QueryResult, or the exception if the call throws.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;

class OrderDeliverySetTask extends AsyncQueryTask<ActionMessage> {
			
			final TaskHost host;
			final String orderId;
			/**
			 * Sent as given; this task holds the reference and does not check it.
			 */
			final OrderDeliveryMeta delivery;
			
			OrderDeliverySetTask(TaskHost host, String orderId, OrderDeliveryMeta delivery) {
				this.host = host;
				this.orderId = orderId;
				this.delivery = delivery;
			}
			
			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					queryResult.result = host.zhiyueModel.setOrderDelivery(orderId, delivery);
				} catch (Exception e) {
					queryResult.e = e;
				}
			}
			
		}
