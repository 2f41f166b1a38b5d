/*
 * Gives MapQueryTask a map of string statuses keyed by string. The map is built by querying the
 * order member status manager with the given id list.
 */
package com.dormevio.zhiyue.android.view.order;

import java.util.List;
import java.util.Map;

class MemberStatusQueryTask extends MapQueryTask {

		final TaskHost host;
		final List statusIds;

		MemberStatusQueryTask(TaskHost host, List statusIds) {
			this.host = host;
			this.statusIds = statusIds;
		}

		@Override
		protected Map<String, String> loadStatusMap() throws Exception {
			return host.zhiyueModel.getOrderManagers()
					.getOrderMemberStatusManager().query(statusIds);
		}

	}
