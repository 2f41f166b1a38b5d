/*
 * Read-only member entry with a user id, name and avatar, plus a long time value.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderMemberMeta implements Serializable {

	String userId;
	String name;
	String avatar;
	long time;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public long getTime() {
		return time;
	}
}
