package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/**
 * Id and name pair. The no-argument constructor leaves both null, and the two-argument one takes
 * id first, then name.
 */
public class IdNameMeta implements Serializable {

	String name;
	String id;

	public IdNameMeta() {
	}

	public IdNameMeta(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
