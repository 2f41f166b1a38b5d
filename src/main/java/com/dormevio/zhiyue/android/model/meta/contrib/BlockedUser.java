/*
 * Read-only serializable entry for a blocked user with its user id, name and avatar.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import java.io.Serializable;

public class BlockedUser implements Serializable {

	String userId;
	String name;
	String avatar;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}
}
