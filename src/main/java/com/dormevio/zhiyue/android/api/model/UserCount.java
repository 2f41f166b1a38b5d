/*
 * Serializable holder for a single user count that is read through one getter and has no setter.
 */
package com.dormevio.zhiyue.android.api.model;

import java.io.Serializable;

public class UserCount implements Serializable {
	private int userCnt;

	public int getUserCnt() {
		return userCnt;
	}

}
