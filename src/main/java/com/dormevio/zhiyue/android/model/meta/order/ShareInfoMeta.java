/*
 * Read-only reply of an integer result and a string-keyed map of Object values. Callers must cast
 * each value to its real type.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.Map;
import java.io.Serializable;

public class ShareInfoMeta implements Serializable {

	Map<String, Object> data;
	int result;

	public Map<String, Object> getData() {
		return data;
	}

	public int getResult() {
		return result;
	}
}
