/*
 * Read-only area entry with its area_id and name, plus a parent_id string.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class AreaMeta implements Serializable {

	String parent_id;
	String name;
	String area_id;

	public String getParent_id() {
		return parent_id;
	}

	public String getName() {
		return name;
	}

	public String getArea_id() {
		return area_id;
	}
}
