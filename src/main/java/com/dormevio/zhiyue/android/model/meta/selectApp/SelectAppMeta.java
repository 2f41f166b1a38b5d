package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.util.List;
import java.io.Serializable;

public class SelectAppMeta implements Serializable {

	List<SelectAppItemMeta> items;
	String next;
	String info;

	public List<SelectAppItemMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public String getInfo() {
		return info;
	}
}
