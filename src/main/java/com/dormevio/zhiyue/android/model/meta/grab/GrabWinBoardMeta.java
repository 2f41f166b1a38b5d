package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;
import java.io.Serializable;

public class GrabWinBoardMeta implements Serializable {

	List<Object> items;
	String next;

	public List<Object> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
