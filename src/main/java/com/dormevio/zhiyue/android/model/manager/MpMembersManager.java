/*
 * Loads the members of a group id page by page through getMpMembers and keeps no state of its own.
 * The three-argument load fetches the first page when given no users; otherwise it fetches the
 * page after the users' cursor, appends its items to users in place, and takes its cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;

import org.apache.http.HttpException;

public class MpMembersManager {

	ApiFacade zhiyueApi;

	public MpMembersManager(ApiFacade zhiyueApi) {
		super();
		this.zhiyueApi = zhiyueApi;
	}

	public DiscoverUsers load(String gid, String dst) throws HttpException, ApiException {
		return zhiyueApi.getMpMembers(gid, null, dst);
	}

	public DiscoverUsers load(String gid, DiscoverUsers users, String dst) throws HttpException, ApiException {
		if (null == users) {
			users = load(gid, dst);
		} else {
			DiscoverUsers userMetas2 = zhiyueApi.getMpMembers(gid, users.getNext(), dst);
			// A null response leaves users unchanged, while an empty page still moves the cursor.
			if (null != userMetas2) {
				if (null != userMetas2.getItems() && userMetas2.getItems().size() > 0) {
					users.getItems().addAll(userMetas2.getItems());
				}
				users.setNext(userMetas2.getNext());
			}
		}

		return users;
	}

}
