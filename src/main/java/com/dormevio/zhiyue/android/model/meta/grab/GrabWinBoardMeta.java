/*
 * Read-only page of GrabWinnerMeta entries together with a next string. The items list may be
 * null.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;
import java.io.Serializable;

public class GrabWinBoardMeta implements Serializable {

	List<GrabWinnerMeta> items;
	String next;

	public List<GrabWinnerMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
