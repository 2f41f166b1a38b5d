/*
 * Hands out a new DiscoverGroupManager for a type on each grab call, with concat mode taken from
 * the show type. Nothing is cached, so paging state is not shared between grab calls.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

public class DiscoverGroupManagers {

	ApiFacade zhiyueApi;

	public DiscoverGroupManagers(ApiFacade zhiyueApi) {
		super();
		this.zhiyueApi = zhiyueApi;
	}

	public DiscoverGroupManager grab(String type, DiscoverType.ShowType showType) {
		return new DiscoverGroupManager(zhiyueApi, type, DiscoverType.isConcat(showType));
	}
}
