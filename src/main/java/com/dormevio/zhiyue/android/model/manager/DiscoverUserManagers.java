/*
 * Keeps one DiscoverUserManager per type key, created on the first grab and reused afterwards, so
 * paging state and the stored location carry over between grab calls for a type. showType and
 * userType only take effect on the first grab of a type; later calls return the existing manager
 * unchanged.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.utils.LocationDetector;

import java.util.HashMap;

public class DiscoverUserManagers {

	/**
	 * Keyed by type; entries are never removed in this class.
	 */
	final HashMap<String, DiscoverUserManager> data = new HashMap<>();
	final LocationDetector locDetecter;

	ApiFacade zhiyueApi;

	public DiscoverUserManagers(LocationDetector locDetecter, ApiFacade zhiyueApi) {
		super();
		this.locDetecter = locDetecter;
		this.zhiyueApi = zhiyueApi;
	}

	public DiscoverUserManager grab(String type, DiscoverType.ShowType showType, String userType) {
		DiscoverUserManager userManager = data.get(type);
		if (null == userManager) {
			userManager = new DiscoverUserManager(zhiyueApi, type, DiscoverType.isConcat(showType), locDetecter, userType);
			data.put(type, userManager);
		}

		return userManager;
	}
	

}
