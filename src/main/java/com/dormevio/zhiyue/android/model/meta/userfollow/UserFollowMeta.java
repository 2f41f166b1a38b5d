/*
 * Read-only user id, avatar and name of one user in a follow list.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;

public class UserFollowMeta implements Serializable {

	String userId;
	String avatar;
	String name;

	public String getUserId() {
		return userId;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}
}
