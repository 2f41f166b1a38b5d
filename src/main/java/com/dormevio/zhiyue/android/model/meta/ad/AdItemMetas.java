/*
 * Holds a list of ad item entries; the list stays null until set.
 */
package com.dormevio.zhiyue.android.model.meta.ad;

import java.util.List;

public class AdItemMetas {

	List<AdItemMeta> items;

	public List<AdItemMeta> getItems() {
		return items;
	}

	public void setItems(List<AdItemMeta> items) {
		this.items = items;
	}

}
