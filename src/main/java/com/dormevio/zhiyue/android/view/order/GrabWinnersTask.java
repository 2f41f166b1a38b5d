/*
 * Loads the winners for one grab id and sets the count to the number of entries in the result's
 * data.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;

class GrabWinnersTask extends AsyncQueryTask<GrabWinnerMetas> {

		final TaskHost host;
		final String id;
		
		GrabWinnersTask(TaskHost host, String id) {
			this.host = host;
			this.id = id;
		}
		
		@Override
		protected void query(QueryResult queryResult) throws Exception {
			queryResult.result = host.zhiyueModel.getMyGrabManager().getGrabWinners(id);
			// A null result gives 0; for example, data holding three winners gives 3.
			queryResult.count = queryResult.result == null ? 0
					: queryResult.result.getData().size();
		}
		
	}
