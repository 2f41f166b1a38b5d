/*
 * Sends a push log entry, made of type, data and extra strings, through the model. Only a thrown
 * exception is recorded in the QueryResult; this code does not assign a result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;

class PushLogCollectTask extends AsyncQueryTask<ProductReferMeta> {

		final TaskHost host;
		final String type;
		final String data;
		final String extra;

		PushLogCollectTask(TaskHost host, String type, String data, String extra) {
			this.host = host;
			this.type = type;
			this.data = data;
			this.extra = extra;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception {
			try {
				host.zhiyueModel.collectPushLog(type, data, extra);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}
		
	}
