/*
 * Read-only name and int follow value of a user.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class UserBasicMeta implements Serializable {

	String name;
	int follow;

	public String getName() {
		return name;
	}

	public int getFollow() {
		return follow;
	}
}
