/*
 * Keeps the MessageManager of the most recent uid: the same uid gets the same manager back, and a
 * different uid replaces it with a new, empty one. A null uid creates a new manager on every call.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;

public class MessageManagers {

	MessageManager curManager;
	String curUid;
	ApiFacade zhiyueApi;

	public MessageManagers(ApiFacade zhiyueApi) {
		super();
		this.zhiyueApi = zhiyueApi;
	}

	public MessageManager grabManager(String uid) {
		if (null != this.curUid && this.curUid.equals(uid)) {
			return this.curManager;
		} else {
			this.curUid = uid;
			this.curManager = new MessageManager(zhiyueApi, uid);
			return this.curManager;
		}
	}

}
