/*
 * Read-only bank entry of name, id and icon strings, with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class BankInfoMeta implements Serializable {

	String name;
	String id;
	String icon;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}
}
