/*
 * Read-only bank record holding id, name, ricon and bg strings, with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class AccountBankInfoMeta implements Serializable {

	String id;
	String name;
	String ricon;
	String bg;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRicon() {
		return ricon;
	}

	public String getBg() {
		return bg;
	}
}
