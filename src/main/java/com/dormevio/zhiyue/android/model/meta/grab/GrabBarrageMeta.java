/*
 * Read-only reply carrying two string lists, normal and now, plus an error text and a numeric
 * code. Either list may be null, since nothing here initialises it.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;
import java.io.Serializable;

public class GrabBarrageMeta implements Serializable {

	List<String> normal;
	List<String> now;
	String error;
	int code;

	public List<String> getNormal() {
		return normal;
	}

	public List<String> getNow() {
		return now;
	}

	public String getError() {
		return error;
	}

	public int getCode() {
		return code;
	}
}
