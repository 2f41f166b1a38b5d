/*
 * Supplies the member status for one id to TaskHost.StatusLoaderBase by reading it from the order
 * member status manager.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;

class MemberStatusLoader extends TaskHost.StatusLoaderBase {

		final TaskHost host;
		final String id;

		MemberStatusLoader(TaskHost host, String id) {
			// StatusLoaderBase is an inner class of TaskHost, so this constructor must supply host
			// as its enclosing instance.
			host.super();
			this.host = host;
			this.id = id;
		}

		@Override
		protected OrderMemberStatusManager.Status loadMemberStatus() throws Exception {
			return host.zhiyueModel.getOrderManagers().getOrderMemberStatusManager().get(id);
		}
		
	}
