/*
 * Subscribes to a grab entry by id through the grab manager and stores the VoActionResult in the
 * QueryResult, or stores the exception instead if the call throws.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class GrabSubscribeTask extends AsyncQueryTask<VoActionResult> {

		final TaskHost host;
		final String subscribeId;
		
		GrabSubscribeTask(TaskHost host, String subscribeId) {
			this.host = host;
			this.subscribeId = subscribeId;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception {
			try {
				queryResult.result = host.zhiyueModel.getMyGrabManager().grabSubscribe(subscribeId);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}
		
	}
