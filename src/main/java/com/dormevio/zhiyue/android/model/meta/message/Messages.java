package com.dormevio.zhiyue.android.model.meta.message;

import java.util.List;
import java.io.Serializable;

public class Messages implements Serializable {

	String next;
	List<Object> items;

	public String getNext() {
		return next;
	}

	public List<Object> getItems() {
		return items;
	}

	// TODO method concat(Messages)
}
