/*
 * Read-only entry of an app id and its name.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;

public class SelectAppItemMeta implements Serializable {

	String appId;
	String name;

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}
}
