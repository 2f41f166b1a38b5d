/*
 * Read-only page of SelectAppItemMeta entries with a next string and one SelectAppInfoItemMeta
 * info object.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.util.List;
import java.io.Serializable;

public class SelectAppMeta implements Serializable {

	List<SelectAppItemMeta> items;
	String next;
	SelectAppInfoItemMeta info;

	public List<SelectAppItemMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public SelectAppInfoItemMeta getInfo() {
		return info;
	}
}
