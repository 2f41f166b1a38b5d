package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class UserBasicMeta implements Serializable {

	String name;
	String follow;

	public String getName() {
		return name;
	}

	public String getFollow() {
		return follow;
	}
}
