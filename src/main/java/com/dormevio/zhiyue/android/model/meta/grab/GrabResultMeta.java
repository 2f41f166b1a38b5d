/*
 * Wraps one page of GrabArticleBvoMetas. size lets callers count its items without checking for a
 * missing page or list themselves.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabResultMeta implements Serializable {

	GrabArticleBvoMetas data;

	public GrabArticleBvoMetas getData() {
		return data;
	}

	/** The number of articles on this page; 0 without a page or items. */
	public int size() {
		return data == null || data.getItems() == null ? 0 : data.getItems().size();
	}
}
