/*
 * Read-only category entry of an id and a name, plus a parent string.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.io.Serializable;

public class SecondHandTypeMeta implements Serializable {

	String parent;
	String name;
	String id;

	public String getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
